/*
 * Adds only an untyped behaviour field.
 */
package layout;

import android.view.ViewGroup;

/** Stand-in for androidx's coordinator layout params: the child's behaviour. */
public class ChildLayoutParams extends ViewGroup.LayoutParams {
    public Object behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
