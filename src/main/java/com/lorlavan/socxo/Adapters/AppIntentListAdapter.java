/*
 * Shows Provider items as cards, each with an icon loaded from a URL and a display name, and
 * reports a tapped card to the hosting context. The list arrives through setData, which redraws
 * all rows. onBindViewHolder fills each recycled row and sets a click handler. That handler first
 * checks the network, then calls the listener obtained by casting the constructor's context.
 */
package com.lorlavan.socxo.Adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.ResponseModel.AppIntent.Provider;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.listeners.AppIntentListener;
import com.lorlavan.socxo.utility.Utilities;

import java.util.List;

public class AppIntentListAdapter extends RecyclerView.Adapter<AppIntentListAdapter.AppIntentListViewHolder> {


    /**
     * Set only by setData, while getItemCount and onBindViewHolder read it directly, so setData
     * runs before the list is shown.
     */
    private List<Provider> data;
    private Context context;
    private Activity activity;
    /**
     * Null when the context passed in does not implement AppIntentListener; taps then do nothing
     * beyond the network check.
     */
    private AppIntentListener appIntentListener;

    public AppIntentListAdapter(Context mContext, Activity activity) {
        this.context = mContext;
        this.activity = activity;

        try {
            // A context of another type throws ClassCastException here, and the catch turns it
            // into a null listener instead of failing construction.
            appIntentListener = (AppIntentListener) mContext;
        } catch (Exception e) {
            appIntentListener = null;
        }
    }

    @Override
    public AppIntentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.cell_app_intent_list_item, parent, false);

        return new AppIntentListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AppIntentListViewHolder holder, int position) {
        // Get current position item
        final Provider model = data.get(position);

        // A missing icon or name is cleared, so a recycled row does not keep the previous item's
        // values.
        if (model.getIconUrlMobile() != null) {
            holder.ivAppIcon.setImageURI(Uri.parse(model.getIconUrlMobile()));
        } else {
            holder.ivAppIcon.setImageURI((Uri) null);
        }

        if (!TextUtils.isEmpty(model.getDisplayName())) {
            holder.tvAppName.setText(model.getDisplayName());
        } else {
            holder.tvAppName.setText("");
        }

        // Each bind replaces the row's previous listener, so the captured model matches the item
        // now shown in the row.
        holder.cvApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a connection the user sees a toast and the listener is not called, even
                // when one is set.
                if (!Utilities.isNetworkAvailable(context)) {
                    Toast.makeText(context, "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
                } else if (appIntentListener != null) {
                    appIntentListener.onIntentAppSelected(model);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<Provider> aData) {
        data = aData;
        // Redraws every row, since no finer change information is given.
        notifyDataSetChanged();
    }

    public class AppIntentListViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView ivAppIcon;
        private TextView tvAppName;
        private CardView cvApp;

        public AppIntentListViewHolder(View itemView) {
            super(itemView);
            ivAppIcon = (SimpleDraweeView) itemView.findViewById(R.id.iv_app_icon);
            tvAppName = (TextView) itemView.findViewById(R.id.tv_app_name);
            cvApp = (CardView) itemView.findViewById(R.id.cv_app);
        }
    }
}
