/*
 * Lists the blurbs the user has suggested, loading them page by page through the Profile host and
 * letting the user delete one after confirming. Each resume shows the spinner, rebuilds the scroll
 * listener and requests the first page with id 0. The host replies through updateAdapter, which
 * builds the adapter on the first delivery and merges into it on later ones. Scrolling to the end
 * appends a null loading row and requests the page after the last blurb's suggested id, with
 * isLoading blocking repeat requests until a reply clears it. Deletion is confirmed in a dialog,
 * then passed to the host's callDeleteApi; deleteDataFromAdapter and noNewBlurbsCallback are the
 * host's entry points for the results.
 */
package com.lorlavan.socxo.UI_Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorlavan.coremodule.ResponseModel.MyBlurbs.MyBlurb;
import com.lorlavan.sibin.volleylib.NetworkManager;
import com.lorlavan.socxo.Adapters.MyBlurbsAdapter;
import com.lorlavan.socxo.R;
import com.lorlavan.socxo.UI_Activity.Profile;
import com.lorlavan.socxo.listeners.FragToActivityUIAlertListener;
import com.lorlavan.socxo.listeners.MyBlurbsClickListener;
import com.lorlavan.socxo.listeners.ProfileAPIRequest;

import java.util.List;

public class MyBlurbsFragment extends Fragment implements MyBlurbsClickListener {

    private static final String ARG_SECTION_NUMBER = "section_number";

    private FragToActivityUIAlertListener mListener;
    private NetworkManager mNetworkManager;
    private ProgressBar progressBar;
    private TextView tvErrorMessage;
    private RecyclerView rvMyBlurbList;
    private LinearLayoutManager mLayoutManager;
    private MyBlurbsAdapter adapter;
    private List<MyBlurb> mMyBlurbList;
    private ProfileAPIRequest profileAPIRequestListener;
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * Set true when a next-page request is sent and cleared when the reply is handled. While true,
     * further scroll events at the end of the list send no request.
     */
    private Boolean isLoading = false;
    /**
     * Replaced by the host's value on every updateAdapter call; once false, reaching the end of
     * the list requests nothing more.
     */
    private Boolean isMoreBlurbsAvailable = true;
    private Boolean isPrevious = true;
    private int changedBlurbPosition = -1;
    Cursor myBlurbcursoradapter;

    public static MyBlurbsFragment newInstance(int sectionNumber) {
        MyBlurbsFragment fragment = new MyBlurbsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts require the host to be a Profile; any other activity throws
        // ClassCastException here.
        mListener = (Profile) context;
        profileAPIRequestListener = (Profile) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_blurbs, container, false);
        mLayoutManager = new LinearLayoutManager(getActivity());
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, so the first page is fetched again each time.
        super.onResume();
        showProgress();
        setOnScrollListener();
        profileAPIRequestListener.callMyBlurbsApi(0, true);
    }

    private void setOnScrollListener() {
        // onResume runs repeatedly, so the previous listener is removed first to keep exactly one
        // attached. Without this, each resume would add another listener, and one scroll could
        // send several page requests.
        if (mScrollListener != null) {
            rvMyBlurbList.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {

                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();
                // Example: with 10 items, first visible position 4 and 6 rows on screen, 6 + 4 =
                // 10 >= 10, so the end has been reached. This condition holds on every scroll
                // event at the end, hence the guard below.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    if (isMoreBlurbsAvailable && !isLoading) {
                        // The next page is keyed by the last real blurb's suggested id. It must be
                        // read before the null loading row is appended, because that row has no
                        // id.
                        int suggestedBlurbId = mMyBlurbList.get(mMyBlurbList.size() - 1).getSuggestedBlurbId();
                        // The null entry marks a loading row. setMyBlurbsAdapter removes it when
                        // the reply for this request comes back.
                        mMyBlurbList.add(null);
                        adapter.notifyItemInserted(adapter.getItemCount() - 1);
                        profileAPIRequestListener.callMyBlurbsApi(suggestedBlurbId, true);
                        isLoading = true;
                    }
                }
            }
        };
        rvMyBlurbList.addOnScrollListener(mScrollListener);
    }

    /**
     * On the first delivery (no list yet, or an empty one), a null result shows the "not
     * suggested" message; otherwise the list and a new adapter are built from it. On later
     * deliveries, any trailing loading row is removed before the results are passed to the
     * existing adapter.
     */
    private void setMyBlurbsAdapter(final List<MyBlurb> blurbResults, int lastSuggestedBlurbID) {
        showListView();
        // An empty but non-null first result still builds an adapter and shows an empty list, not
        // the message. noNewBlurbsCallback covers that case.
        if (mMyBlurbList == null || mMyBlurbList.size() == 0) {
            if (blurbResults != null) {
                showListView();
                mMyBlurbList = blurbResults;
                rvMyBlurbList.setLayoutManager(mLayoutManager);
                adapter = new MyBlurbsAdapter(getActivity(), blurbResults, this, getActivity());
                adapter.setData(blurbResults);
                adapter.setListener(this);
                rvMyBlurbList.setAdapter(adapter);
            } else {
                showErrorMessage("Looks like you have not suggested any blurbs yet! You can share links, photos or videos from blurb page");
            }
        } else {
            // Both branches drop a trailing loading row, but only this one clears isLoading to
            // allow the next page.
            if (isPrevious) {
                isLoading = false;
                // A null last element is the loading row added by the scroll listener. After the
                // removal, mMyBlurbList.size() equals that row's old index, which is what
                // notifyItemRemoved needs.
                if (mMyBlurbList.get(mMyBlurbList.size() - 1) == null) {
                    mMyBlurbList.remove(mMyBlurbList.size() - 1);
                    adapter.notifyItemRemoved(mMyBlurbList.size());
                }
            } else {
                if (mMyBlurbList.get(mMyBlurbList.size() - 1) == null) {
                    mMyBlurbList.remove(mMyBlurbList.size() - 1);
                    adapter.notifyItemRemoved(mMyBlurbList.size());
                }
            }
            // A reply for id 0, the first page sent from onResume or the retry tap, goes to
            // updateNewBlurbs; a page requested by a blurb id goes to update.
            if (lastSuggestedBlurbID == 0)
                adapter.updateNewBlurbs(blurbResults);
            else
                adapter.update(blurbResults);
        }
    }

    private void bindViews(View rootview) {
        progressBar = (ProgressBar) rootview.findViewById(R.id.list_progressbar);
        rvMyBlurbList = (RecyclerView) rootview.findViewById(R.id.recycler_view);
        tvErrorMessage = (TextView) rootview.findViewById(R.id.error_message);
        mNetworkManager = NetworkManager.getInstance(getActivity());
        // Tapping the error text requests the first page again. Unlike onResume, it does not
        // switch to the spinner first.
        tvErrorMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profileAPIRequestListener.callMyBlurbsApi(0, true);
            }
        });
    }

    /**
     * The host's entry point after a blurbs request. It stores the more-pages flag before the
     * results are processed, so the next scroll event sees the new value.
     */
    public void updateAdapter(final List<MyBlurb> blurbResults, Boolean isMoreBLurbsAvailable, int lastSuggestedBlurbId) {
        isMoreBlurbsAvailable = isMoreBLurbsAvailable;
        setMyBlurbsAdapter(blurbResults, lastSuggestedBlurbId);
    }

    public void deleteDataFromAdapter(int position) {
        // notifyDataSetChanged after the removal makes every row rebind, so rows after the deleted
        // one are shown at their new positions.
        adapter.remove(position);
        adapter.notifyDataSetChanged();
    }

    public void showErrorMessage(String errorMessage) {
        rvMyBlurbList.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        tvErrorMessage.setText(errorMessage);
        tvErrorMessage.setVisibility(View.VISIBLE);

    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        rvMyBlurbList.setVisibility(View.GONE);
        tvErrorMessage.setVisibility(View.GONE);
    }

    private void showListView() {
        rvMyBlurbList.setVisibility(View.VISIBLE);
        tvErrorMessage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRequestToast(String message) {
    }

    @Override
    public void onDeleteClick(Integer suggestedBlurbId, int position) {
        showDeleteDialog("Are you sure, you want to delete this Blurb?", suggestedBlurbId, position);
    }

    /**
     * The dialog cannot be cancelled, so the user must pick YES or NO. YES only passes the id and
     * list position to the host's callDeleteApi; the list is not changed here.
     */
    private void showDeleteDialog(String message, final Integer suggestedBlurbId, final int position) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity());
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("YES",
                                             new DialogInterface.OnClickListener() {

                                                 public void onClick(DialogInterface dialog, int id) {
                                                     profileAPIRequestListener.callDeleteApi(suggestedBlurbId, position);
                                                 }
                                             }
        );
        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Shows the empty message when there is no adapter yet or its data is null or empty. When the
     * adapter already holds blurbs, the list on screen is left as it is.
     */
    public void noNewBlurbsCallback() {
        List<MyBlurb> adapterData = null;
        if (adapter != null) {
            adapterData = adapter.getData();
            if (adapterData == null) {
                showErrorMessage("You have not suggested any blurbs to admin.");
            } else if (adapterData != null) {
                if (adapterData.size() == 0) {
                    showErrorMessage("You have not suggested any blurbs to admin.");
                }
            }
        } else {
            showErrorMessage("You have not suggested any blurbs to admin.");
        }
    }
}
