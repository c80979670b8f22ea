package nodes;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.compat.CompatHolder;

/** Stand-in for androidx's platform node provider before API 26: forwards to the holder. */
public class LegacyNodeProvider extends AccessibilityNodeProvider {
    /**
     * Unlike androidx, this stub does not forward text lookups to the holder.
     */
    public final CompatHolder holder;

    public LegacyNodeProvider(CompatHolder holder) {
        this.holder = holder;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeInfo node = holder.createAccessibilityNodeInfo(virtualViewId);
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return holder.performAction(virtualViewId, action, arguments);
    }
}
