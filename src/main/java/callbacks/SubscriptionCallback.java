/*
 * Receives each of the three subscription replies, parsed into its own model, through its own
 * method. hideLoading, onInfo and onError carry no reply: they only end the loading state or pass
 * a text to the page.
 */
package callbacks;

import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.addOrder.AddOrderSubscriptionPackageCallback;
import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.getProducts.SubscriptionPackagesCallBack;
import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.validateLogin.ValidateLoginSubscriptionPackageCallback;

/** What SubscriptionLoader hands back to the subscription pages. */
public interface SubscriptionCallback {

    void onPackagesLoaded(SubscriptionPackagesCallBack response);

    void onLoginValidated(ValidateLoginSubscriptionPackageCallback response);

    void onOrderAdded(AddOrderSubscriptionPackageCallback response);

    void hideLoading();

    void onInfo(String info);

    void onError(String error);
}
