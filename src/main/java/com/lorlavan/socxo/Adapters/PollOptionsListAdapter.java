/*
 * Shows poll options as rows of text with a radio button and keeps a single one checked across the
 * list, even as RecyclerView reuses rows. setData supplies the options and must run before the
 * list is laid out, since getItemCount reads the list directly. onBindViewHolder restores each
 * row's checked state from checkedPosition and records the visible checked button in
 * lastCheckedRB. The shared listener updates both when the user taps. getOptionId then reads the
 * chosen option's id, or 0 while no button has been tracked.
 */
package com.lorlavan.socxo.Adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.lorlavan.coremodule.ResponseModel.PollsList.Option;
import com.lorlavan.socxo.CustomViews.CustomFontTextView;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.listeners.PollsAPIRequest;

import java.util.List;

public class PollOptionsListAdapter extends RecyclerView.Adapter<PollOptionsListAdapter.PollOptionsListViewHolder>{

    private List<Option> data;
    private Context context;
    private Activity activity;
    private PollsAPIRequest pollsAPIRequest;
    /**
     * Button currently shown as checked; the listener unchecks it when another is picked, and
     * onBindViewHolder repoints it when the checked row is drawn in a reused holder.
     */
    private CompoundButton lastCheckedRB = null;
    /**
     * Position of the chosen option; -1 matches no row, so nothing binds as checked until the user
     * picks one.
     */
    private int checkedPosition = -1;

    public PollOptionsListAdapter(Context context,Activity activity){
        this.context = context;
        this.activity = activity;
    }

    @Override
    public PollOptionsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_poll_options,parent,false);
        return new PollOptionsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PollOptionsListViewHolder holder, final int position) {

        Option model = data.get(position);
        if(model.getOption()!=null && !model.getOption().isEmpty()) {
            holder.tvOptionsName.setText(model.getOption());
        } else {
            holder.tvOptionsName.setText("");
        }

        // The listener is detached first so the setChecked below, which restores state for a
        // reused holder, doesn't run onCheckedChanged and disturb checkedPosition or
        // lastCheckedRB.
        holder.rbOption.setOnCheckedChangeListener(null);
        // The adapter position is stored as the tag so the listener can map a
        // button back to its Option.
        holder.rbOption.setTag(position);
        holder.rbOption.setChecked(position == checkedPosition);
        if(position == checkedPosition){
            lastCheckedRB = holder.rbOption;
        }
        holder.rbOption.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Radiobutton click listener
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = (Integer) buttonView.getTag();
            if(isChecked){
                checkedPosition = position;
            }
            if(lastCheckedRB == null){
                lastCheckedRB = buttonView;
            } else {
                // Example: row 1 is checked and the user taps row 3. checkedPosition becomes 3,
                // and row 1's button is unchecked. That re-enters this listener with isChecked
                // false and tag 1, equal to lastCheckedRB's tag, so the nested call changes
                // nothing. Then lastCheckedRB becomes row 3's button.
                if(position != (Integer)lastCheckedRB.getTag()){
                    lastCheckedRB.setChecked(false);
                    lastCheckedRB = buttonView;
                }
            }
        }
    };


    public class PollOptionsListViewHolder extends RecyclerView.ViewHolder{
        private CustomFontTextView tvOptionsName;
        private RadioButton rbOption;
        public PollOptionsListViewHolder(View itemView){
            super(itemView);
            tvOptionsName = (CustomFontTextView) itemView.findViewById(R.id.tv_option_name);
            rbOption = (RadioButton)itemView.findViewById(R.id.rb_option);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getOptionId() {
        if(lastCheckedRB != null){
            return data.get(checkedPosition).getPollOptionId();
        } else {
            return 0;
        }
    }

    public void setData(List<Option> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
