package webproxy;

import com.ixnozo.commercial.RustWebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/** Stand-in for androidx's WebView provider factory. */
public interface ProviderFactory {
    StaticsBoundaryInterface getStatics();

    /**
     * Takes RustWebView here; androidx takes WebView.
     */
    WebViewProviderBoundaryInterface createWebView(RustWebView webView);

    String[] getSupportedFeatures();
}
