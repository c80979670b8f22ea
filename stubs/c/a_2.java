package c;

import android.content.Intent;

/** Stand-in for androidx's activity result, under the app's short name. */
public final class a_2 {
    public final int resultCode;
    public final Intent data;

    public a_2(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
