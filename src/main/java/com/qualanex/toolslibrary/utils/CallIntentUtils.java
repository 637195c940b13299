package com.qualanex.toolslibrary.utils;

import android.content.Intent;
import android.net.Uri;

/**
 * Phone call intents.
 */
public class CallIntentUtils {
    /** Opens the dialer with the number filled in (needs no permission). */
    public static Intent getCallIntent(String phone) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }
}
