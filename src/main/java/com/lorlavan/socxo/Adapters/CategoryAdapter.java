/*
 * Shows categories in a RecyclerView, each with a name and a Fresco-loaded image, and reports a
 * tap on the image to a CategoryClick listener along with the category id, name and position. The
 * data list must be given through setData before the RecyclerView asks for the item count. The
 * listener should be set before rows are bound, because each bind captures its current value.
 */
package com.lorlavan.socxo.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorlavan.coremodule.model.CategoryModel;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.listeners.CategoryClick;
import com.lorlavan.socxo.viewHolder.UIDataBindHelper;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private List<CategoryModel> data;
    private CategoryClick categoryClick;
    private Context mContext;
    String categoryName;
    String categoryId;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCategoryName;
        protected SimpleDraweeView imgCategory;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            imgCategory = (SimpleDraweeView) itemView.findViewById(R.id.image_category);
            tvCategoryName = (TextView) itemView.findViewById(R.id.tv_Category_name);

        }

        /**
         * Replaces the image's click listener on each bind; the final parameters are captured, so
         * a recycled holder reports the category it was last bound to, and a null listener makes
         * taps do nothing.
         */
        public void handleImageClickListener(final Context context, final CategoryClick categoryClick, final int position, final String categoryId, final String categoryName) {

            imgCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (categoryClick != null) {
                        categoryClick.onCategoryClick(categoryId, categoryName, position);
                    }


                }
            });

        }

    }

    public CategoryAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.cell_category, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    public void setCategoryClick(CategoryClick categoryClick) {
        this.categoryClick = categoryClick;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder viewHolder, int i) {

        CategoryModel model = data.get(i);
        // The text is cleared when the name is empty.
        if (!TextUtils.isEmpty(model.getmCategoryName())) {
            // Clearing the text on an empty name keeps a recycled row from showing the previous
            // category's name.
            viewHolder.tvCategoryName.setText(model.getmCategoryName());
        } else {
            viewHolder.tvCategoryName.setText("");
        }
        // Falls back to default_category_pic through the helper.
        UIDataBindHelper.setFrescoImage(model.getmCategoryImage(), viewHolder.imgCategory, R.drawable.default_category_pic);
        // These adapter fields are overwritten on each bind, so they hold the last bound row's
        // values; the click handler uses the values passed to it, not these fields.
        categoryId = model.getmCategoryId();
        categoryName = model.getmCategoryName();
        viewHolder.handleImageClickListener(mContext, categoryClick, i, categoryId, categoryName);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Stores the reference without notifying the RecyclerView, so a caller that replaces data on a
     * list already shown has to trigger the refresh itself.
     */
    public void setData(List<CategoryModel> data) {
        this.data = data;
    }
}
