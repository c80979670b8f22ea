package nodes;

import android.view.accessibility.AccessibilityNodeInfo;

/** Stand-in for androidx's accessibility node info compat. */
public final class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
