package nodes;

/** Stand-in for androidx's accessibility node provider compat. */
public interface NodeCommand {
    Object getSelf();
}
