/*
 * Shows every category from CategoryModel.getAllCategory in a two-column grid and passes taps to
 * the CategoryClick set through setCategoryClickListener. The listener is copied into the adapter
 * when onActivityCreated builds it, so it must be set before then. A later call changes only this
 * fragment's field, not the current adapter.
 */
package com.lorlavan.socxo.UI_Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorlavan.coremodule.model.CategoryModel;
import com.lorlavan.socxo.Adapters.CategoryAdapter;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.listeners.CategoryClick;

import java.util.List;

public class CategoryFragment extends Fragment {
    private RecyclerView rvCategory;
    public static final String TAG = "CATEGORY_FRAGMENT";
    private GridLayoutManager lLayout;
    private CategoryClick categoryClick;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.fragment_category, container, false);
        bindViews(rootview);
        return rootview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is fetched synchronously each time onActivityCreated runs, and a new adapter is
        // built from it.
        List<CategoryModel> categoryList = CategoryModel.getAllCategory(getContext());
        setCategoryAdapter(categoryList);
    }

    private void bindViews(View rootview) {
        rvCategory = (RecyclerView) rootview.findViewById(R.id.rv_category);
        lLayout = new GridLayoutManager(getContext(), 2);
        // Lets RecyclerView skip measuring itself again when only the adapter contents change.
        rvCategory.setHasFixedSize(true);
        rvCategory.setLayoutManager(lLayout);
    }

    private void setCategoryAdapter(List<CategoryModel> categoryList) {
        CategoryAdapter adapter = new CategoryAdapter(getContext());
        adapter.setData(categoryList);
        adapter.setCategoryClick(this.categoryClick);
        rvCategory.setAdapter(adapter);
    }

    public void setCategoryClickListener(CategoryClick listener) {
        this.categoryClick = listener;
    }
}
