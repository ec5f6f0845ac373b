/*
 * Lists tenants with logo, name and a radio button, and allows a single choice across rows even
 * though each row has its own button. The adapter holds the chosen row in selectedPosition and the
 * button last checked in lastCheckedRB. A shared listener updates both and unchecks the previous
 * button when another is checked. With isClickable false, the listener instead disables and
 * unchecks a button on any row other than the last checked one. getTenantModel returns the chosen
 * tenant, or null while none is chosen.
 */
package com.lorlavan.socxo.Adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.ResponseModel.MultiTenant.Tenant;
import com.lorlavan.socxo.R;

import java.util.List;

public class MultiTenantAdapter extends RecyclerView.Adapter<MultiTenantAdapter.MultiTenantViewholder> {

    public class MultiTenantViewholder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView imgLogo;
        protected TextView tvName;
        protected RadioButton rbOptionSelect;

        public MultiTenantViewholder(View itemView) {
            super(itemView);
            imgLogo = (SimpleDraweeView) itemView.findViewById(R.id.img_logo_image);
            tvName = (TextView) itemView.findViewById(R.id.tv_company_name);
            rbOptionSelect = (RadioButton) itemView.findViewById(R.id.rb_option_select);
        }
    }


    private List<Tenant> data;
    private Context mContext;
    /**
     * Public switch read by the listener on every check change; false locks the current choice.
     */
    public boolean isClickable = true;


    public MultiTenantAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MultiTenantViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_multi_tenant, parent, false);
        return new MultiTenantViewholder(view);
    }

    @Override
    public void onBindViewHolder(MultiTenantViewholder holder, int position) {
        final Tenant tenant = data.get(position);
        holder.itemView.setTag(tenant);
        // Row content is only written for a non-null tenant, so a null entry leaves whatever the
        // recycled view showed.
        if (tenant != null) {
            if (!TextUtils.isEmpty(tenant.getLogo())) {
                holder.imgLogo.setImageURI(Uri.parse(tenant.getLogo()));
            } else {
                holder.imgLogo.setImageResource(R.drawable.user_default_image);
            }

            if (!TextUtils.isEmpty(tenant.getTenantName())) {
                holder.tvName.setText(tenant.getTenantName());
            } else {
                holder.tvName.setText("Company");
            }

            // The listener is removed before restoring the checked state, so setting a recycled
            // button does not run the listener and record a selection that was never made.
            holder.rbOptionSelect.setOnCheckedChangeListener(null);
            holder.rbOptionSelect.setChecked(position == selectedPosition);
            // Rebinding the selected row points lastCheckedRB at its current button, which may be
            // a different view after recycling.
            if (position == selectedPosition) {
                lastCheckedRB = holder.rbOptionSelect;
            }
            holder.rbOptionSelect.setOnCheckedChangeListener(onCheckedChangeListener);
            // The tag carries the row position that the listener uses to record the selection.
            holder.rbOptionSelect.setTag(position);
        }
    }

    private CompoundButton lastCheckedRB = null;
    /**
     * -1 means nothing is chosen yet; getTenantModel returns null in that case.
     */
    private int selectedPosition = -1;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener
            = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            if (isClickable) {
                // Runs for both checking and unchecking; only checking records the position.
                int cposition = (int) buttonView.getTag();
                if (isChecked) {
                    // Only checking moves the selection, so unchecking the previous button below
                    // leaves selectedPosition on the new row.
                    selectedPosition = cposition;
                }
                if (lastCheckedRB == null) {
                    lastCheckedRB = buttonView;
                } else if (cposition != (int) lastCheckedRB.getTag()) {
                    lastCheckedRB.setChecked(false);
                    lastCheckedRB = buttonView;
                }
            } else {
                // With clicks locked, the button is disabled, and a check on any row other than
                // the one last checked is undone at once.
                buttonView.setClickable(false);
                buttonView.setEnabled(false);
                buttonView.setFocusable(false);
                if ((int) buttonView.getTag() != (int) lastCheckedRB.getTag()) {
                    buttonView.setChecked(false);

                }
            }

        }
    };

    public Tenant getTenantModel() {
        Tenant tenant = null;
        if(selectedPosition != -1){
            // Reads the list at the stored position, so it returns the tenant that row shows as
            // long as the list has not been replaced since the choice.
            tenant = data.get(selectedPosition);
        }

        return tenant;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the list without notifying and without resetting selectedPosition or lastCheckedRB.
     */
    public void setData(List<Tenant> data) {
        this.data = data;
    }


}
