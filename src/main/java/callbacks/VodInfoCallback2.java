/*
 * Brackets the request with onStart and onFinish; details arrive parsed in onVodInfo, failures in
 * the two failure methods.
 */
package callbacks;

import com.lorralix.dxoniptvbox.model.callback.VodInfoCallback;

/** What VodInfoLoader hands back to its caller. */
public interface VodInfoCallback2 {

    void onStart();

    void onFinish();

    void onVodInfo(VodInfoCallback vodInfo);

    void onFailed(String message);

    void onVodInfoFailed(String message);
}
