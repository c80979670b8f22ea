package toolbar;

/** Stand-in for androidx's action menu item click listener. */
public interface ItemClickListener {
}
