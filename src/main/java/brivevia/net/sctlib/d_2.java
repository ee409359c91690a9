package brivevia.net.sctlib;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Chained builder of the SCT merchant settings as the app sets them up at start: the short names
 * hand on to SctConfig's setters, b() saves.
 */
public class d_2 extends SctConfig {

    public d_2(Context context) {
        super(context);
    }

    public d_2 d(String merchantId) {
        setMerchantId(merchantId);
        return this;
    }

    public d_2 a(Bitmap icon) {
        setIcon(icon);
        return this;
    }

    public d_2 a(String merchantUsername) {
        setMerchantUsername(merchantUsername);
        return this;
    }

    public d_2 b(String merchantPassword) {
        setMerchantPassword(merchantPassword);
        return this;
    }

    public d_2 c(String merchantSignature) {
        setMerchantSignature(merchantSignature);
        return this;
    }

    public d_2 a(Boolean sandbox) {
        setSandbox(sandbox);
        return this;
    }

    public void b() {
        save();
    }
}
