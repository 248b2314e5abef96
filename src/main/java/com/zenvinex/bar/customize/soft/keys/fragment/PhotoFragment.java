/*
 * Builds the album list. One MediaStore query over external images is turned into Section objects,
 * one per bucket name, each holding SectionItem entries. These fill the sections vector that
 * AlbumAdapter shows in a two-column grid. The query runs once per view creation, and an
 * empty-state layout replaces the grid when no rows come back.
 */
package com.zenvinex.bar.customize.soft.keys.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvinex.bar.customize.soft.keys.R;
import com.zenvinex.bar.customize.soft.keys.adapter.AlbumAdapter;
import com.zenvinex.bar.customize.soft.keys.model.Section;
import com.zenvinex.bar.customize.soft.keys.model.SectionItem;

import java.io.File;
import java.util.Vector;

public class PhotoFragment extends Fragment {

    private RelativeLayout photoLayout;
    private LinearLayout noPhotosLayout ;
    private RecyclerView albumRecyclerView;
    private AlbumAdapter albumAdapter;
    private static final String TAG = "c";
    /**
     * This same Vector instance is handed to AlbumAdapter, so loadAlbums changes the adapter's
     * data in place; sectionNames mirrors its bucket names for the membership check.
     */
    Vector<Section> sections = new Vector<>();
    Vector<String> sectionNames = new Vector<>();
    private GridLayoutManager layoutManager;

    public static PhotoFragment newInstance() {
        Bundle b = new Bundle();
        PhotoFragment fragment = new PhotoFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        initViews(view);
        // initViews must run first, because loadAlbums uses the layouts and the adapter it
        // creates.
        loadAlbums();
        return view;
    }

    private void initViews(View view) {
        photoLayout = view.findViewById(R.id.rl_my_photos);
        noPhotosLayout = view.findViewById(R.id.ll_no_photos);
        albumRecyclerView = view.findViewById(R.id.rcv_album);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        albumRecyclerView.setLayoutManager(layoutManager);
        albumAdapter = new AlbumAdapter(getActivity(), sections);
        albumRecyclerView.setAdapter(albumAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadAlbums() {
        // Cleared first so that a repeated call does not duplicate albums.
        sections.clear();
        sectionNames.clear();
        try {
            String[] projection = new String[]{MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The resolver places the selection inside parentheses in the WHERE clause, so the
            // selection text closes it as 1 and adds GROUP BY on the first two projected columns,
            // bucket name and path.
            Cursor cursor = getActivity().getContentResolver().query(images,
                    projection, // Which columns to return
                    "1) GROUP BY 1,(2",         // Return all image files
                    null,      // Selection args (none).
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"        // Ordering.

            );
            // Visibility depends on the raw row count, before zero-length files are filtered out
            // below.
            if (cursor != null && cursor.getCount() > 0) {
                noPhotosLayout.setVisibility(View.GONE);
                albumRecyclerView.setVisibility(View.VISIBLE);
            } else {
                albumRecyclerView.setVisibility(View.GONE);
                noPhotosLayout.setVisibility(View.VISIBLE);
            }

            if (cursor != null && cursor.moveToFirst()) {
                int bucketColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                do {
                    // Get the field values
                    String bucketName = cursor.getString(bucketColumn);
                    String data = cursor.getString(dataColumn);
                    String id = cursor.getString(idColumn);

                    SectionItem e = new SectionItem();
                    e.setName(bucketName);
                    e.setDescription(data);
                    // Integer.valueOf throws on a non-numeric id; the catch below then ends the
                    // scan and keeps the sections built so far.
                    e.setId(Integer.valueOf(id));

                    // For a known bucket, the item joins the matching section if its file is
                    // non-empty. A new bucket gets a section only from a non-empty file, which
                    // also supplies the section's id and description. File.length gives 0 for
                    // missing files too, so such a row adds nothing and a later non-empty row of
                    // that bucket creates the section. For example, Camera/a.jpg, Camera/b.jpg and
                    // Screens/c.png give two sections, with Camera holding two items.
                    if (sectionNames.contains(bucketName)) {
                        sectionSearch:
                        for (Section section : sections) {
                            if (section.getName().equals(bucketName)) {
                                if (new File(data).length() != 0) {
                                    section.getItems().add(e);
                                }
                                // The labeled break stops at the first section with a matching
                                // name.
                                break sectionSearch;
                            }
                        }
                    } else {
                        if (new File(data).length() != 0) {
                            Section section = new Section();
                            section.setId(e.getId());
                            section.setName(bucketName);
                            section.setDescription(e.getDescription());
                            section.getItems().add(e);
                            sections.add(section);
                            sectionNames.add(bucketName);
                        }
                    }
                    // The adapter is notified after every row, not once at the end.
                    albumAdapter.notifyDataSetChanged();
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
