package picker;

/** Why a picker could not give the page its files. */
public enum PickerError {
    UNAVAILABLE
}
