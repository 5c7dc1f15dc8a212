/*
 * Shows the photo folders stored in the database as a two-column grid, or the line1 placeholder
 * when there are none. onCreateView inflates the layout and saves the activity context, a
 * DBHelper, the grid and the placeholder in static fields, then fills the grid through
 * getImageFolderName. onResume calls the same method again, so the list is re-queried whenever the
 * fragment comes back into view. getImageFolderName works only on those static fields, so
 * onCreateView must have run before anything calls it. Tapping a folder opens FolderActivity with
 * that folder's id, name and type.
 */
package com.uc.galleryvault.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.uc.galleryvault.Adapter.FolderNameAdapter;
import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.FolderActivity;
import com.uc.galleryvault.MainScreenActivity;
import com.uc.galleryvault.Model.GalleryDetails;
import com.uc.galleryvault.R;
import com.uc.galleryvault.Utils.ConstantClass;
import com.uc.galleryvault.Utils.RecyclerItemClickListener;

import java.util.ArrayList;

public class AllImageFragment extends Fragment {
    static DBHelper dbHelper;
    public static ArrayList<GalleryDetails> folderName;
    public static Context context;
    static RecyclerView imagesFolder;
    static FolderNameAdapter folderNameAdapter;
    public static LinearLayout line1;

    public AllImageFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_image, container, false);
        // Kept in a static field because the static refresh method has no instance from which to
        // call getActivity.
        context = getActivity();
        dbHelper = new DBHelper(getActivity());
        imagesFolder = (RecyclerView) view.findViewById(R.id.imagesFolder);
        line1 = (LinearLayout) view.findViewById(R.id.line1);
        // First load. onResume also calls this, so on first display the query runs twice.
        getImageFolderName();
        imagesFolder.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), imagesFolder, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Cleared on every folder tap, before FolderActivity starts.
                MainScreenActivity.flg = false;
                Intent intent = new Intent(getActivity(), FolderActivity.class);
                // Position indexes folderName, the same list handed to the adapter, so grid cell i
                // is list entry i. A refresh replaces the list and the adapter together, which
                // keeps them matched.
                intent.putExtra("folderId", folderName.get(position).getFolder_id());
                intent.putExtra("foldername", folderName.get(position).getFolder_name());
                intent.putExtra("foldertype", folderName.get(position).getFolder_type());
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        return view;
    }

    /**
     * Each call builds a fresh adapter and layout manager from a new query rather than updating
     * the current adapter.
     */
    public static void getImageFolderName() {
        folderName = dbHelper.retreiveFolderName(ConstantClass.PHOTO);
        // The helper is closed straight after the query, and the next call queries through the
        // same helper object.
        dbHelper.close();
        // A non-empty result shows the grid and hides line1. An empty result does the reverse.
        if (!folderName.isEmpty() && folderName != null && folderName.size() != 0) {
            line1.setVisibility(View.GONE);
            imagesFolder.setVisibility(View.VISIBLE);
            folderNameAdapter = new FolderNameAdapter(context, folderName);
            // Two columns, so five folders fill three rows with the last row half full.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
            imagesFolder.setLayoutManager(gridLayoutManager);
            imagesFolder.setNestedScrollingEnabled(false);
            imagesFolder.setItemAnimator(new DefaultItemAnimator());
            imagesFolder.setAdapter(folderNameAdapter);
            folderNameAdapter.notifyDataSetChanged();
        } else {
            imagesFolder.setVisibility(View.GONE);
            line1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the database so that any folder changes made while this fragment was hidden
        // appear on return.
        getImageFolderName();
    }
}
