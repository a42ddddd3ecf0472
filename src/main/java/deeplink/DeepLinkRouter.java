package deeplink;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belratro.xcommunity.ui.MainActivity;

/**
 * Where a tapped notification leads: the main screen, brought to the front with the
 * notification's extras and data handed on to it.
 */
public final class DeepLinkRouter {
    private DeepLinkRouter() {
    }

    public static void route(Activity activity, Bundle extras, Uri data) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (data != null) {
            intent.setData(data);
        }
        activity.startActivity(intent);
    }
}
