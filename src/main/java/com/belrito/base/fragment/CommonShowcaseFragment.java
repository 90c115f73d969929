package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;
import java.util.List;

import app.checkout.RealmQueries;
import app.checkout.ShowcaseClickListener;
import app.dispatch2.SwitchCallback;
import app.model.ProductCollection;
import app.model.ShowcaseItem;
import imageloader.ImageLoader;

/**
 * One showcase page (its id in "showcaseId"): its items one under another, each running its
 * action when tapped. scanLauncher starts the scanner for an action that needs a scanned code.
 */
public class CommonShowcaseFragment extends BaseFragment {
    /** The corner style the search screen opened from a scan uses. */
    public static String cornerType = "TYPE1";
    /** The action of the item that started the scanner, run with the scanned code. */
    public static String pendingAction;
    /** Starts the scanner and hands its result to this page. */
    public static ActivityResultLauncher<Intent> scanLauncher;

    /** The launcher this page registered. */
    private ActivityResultLauncher<Intent> ownScanLauncher;

    /** The database instance the page's items are read from. */
    private io.realm.Realm realm;

    /** The page's view, whose context opens what a scan asks for. */
    public View navigator;

    public static CommonShowcaseFragment newInstance(String showcaseId, String from) {
        Bundle arguments = new Bundle();
        arguments.putString("showcaseId", showcaseId);
        arguments.putString("from", from);
        CommonShowcaseFragment fragment = new CommonShowcaseFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ownScanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SwitchCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        scanLauncher = ownScanLauncher;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_common_showcase, container, false);
        navigator = root;
        if (realm != null) {
            realm.close();
        }
        realm = io.realm.Realm.getDefaultInstance();
        ProductCollection showcase = RealmQueries.getShowcaseById(realm, requireArguments().getString("showcaseId"));
        List<ShowcaseItem> items = new ArrayList<>();
        if (showcase != null && showcase.getChildren() != null) {
            items.addAll(showcase.getChildren());
        }
        RecyclerView list = root.findViewById(R.id.showcaseRv);
        list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_showcase_row, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ShowcaseItem item = items.get(position);
                ((BelritoTextView) holder.itemView.findViewById(R.id.showcaseTitleTv))
                        .setText(!TextUtils.isEmpty(item.title) ? item.title : item.getName());
                ImageView image = holder.itemView.findViewById(R.id.showcaseIv);
                if (item.image != null && !TextUtils.isEmpty(item.image.url)) {
                    ImageLoader.with(requireActivity()).loadUrl(item.image.url).into(image);
                } else {
                    image.setImageDrawable(null);
                }
                holder.itemView.setOnClickListener(new ShowcaseClickListener((ViewGroup) holder.itemView, item, 0));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return root;
    }
}
