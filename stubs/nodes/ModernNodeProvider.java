package nodes;

import android.view.accessibility.AccessibilityNodeInfo;

import app.compat.CompatHolder;

/** Stand-in for androidx's platform node provider from API 26: also forwards focus lookups. */
public class ModernNodeProvider extends LegacyNodeProvider {
    public ModernNodeProvider(CompatHolder holder) {
        super(holder);
    }

    /**
     * Unlike androidx, extra-data requests stay unforwarded here.
     */
    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeInfo node = holder.findFocus(focus);
        return node == null ? null : node.info;
    }
}
