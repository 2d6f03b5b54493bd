/*
 * Shows the products of a getProducts reply as rows whose root view is a TextView, and reports a
 * tapped row's id and name to the listener. RecyclerView asks getItemCount for the size, inflates
 * rows in onCreateViewHolder and fills them in onBindViewHolder. onBindViewHolder reads the same
 * products list by position, so that list must not change without the adapter being told.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorralix.dxoniptvbox.model.SubscriptionPackagesResponse.getProducts.SubscriptionPackagesCallBack;

import res.R;

/** Lists the packages of a getProducts reply; a click on one selects it. */
public class SubscriptionPackagesAdapter extends RecyclerView.Adapter<SubscriptionPackagesAdapter.PackageViewHolder> {

    public interface OnPackageClickListener {
        void onPackageSelected(int productId, String productName);
    }

    private final OnPackageClickListener listener;
    private final Context context;
    private final SubscriptionPackagesCallBack response;

    public SubscriptionPackagesAdapter(OnPackageClickListener listener, Context context, SubscriptionPackagesCallBack response) {
        this.listener = listener;
        this.context = context;
        this.response = response;
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs item_subscription_package to have a TextView at its root; passing false
        // leaves RecyclerView to attach the row to its parent.
        return new PackageViewHolder((TextView) LayoutInflater.from(context)
                .inflate(R.layout.item_subscription_package, parent, false));
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, int position) {
        SubscriptionPackagesCallBack.Product product = response.getProducts().get(position);
        holder.nameView.setText(product.getName());
        // Each bind replaces the recycled row's click listener, so a click always reports the
        // product bound last.
        holder.nameView.setOnClickListener(v -> listener.onPackageSelected(product.getId(), product.getName()));
    }

    @Override
    public int getItemCount() {
        // A reply without products gives zero rows, so RecyclerView then never asks
        // onBindViewHolder for one.
        return response.getProducts() == null ? 0 : response.getProducts().size();
    }

    public static class PackageViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;

        public PackageViewHolder(TextView itemView) {
            super(itemView);
            nameView = itemView;
        }
    }
}
