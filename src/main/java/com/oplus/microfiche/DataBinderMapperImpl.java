/*
 * Maps data binding layout resource ids and root-view tags to binding classes for this module's
 * layouts. A static SparseIntArray turns a resource id into a local constant from 1 to 14.
 * getDataBinder switches on that constant, checks the view's tag string and builds the matching
 * binding, and it returns null for ids it does not know. getLayoutId runs the reverse path, from
 * tag to resource id, and convertBrIdToString names binding variable ids. All lookup tables are
 * filled once, during class initialization, and are only read afterwards.
 */
package com.oplus.microfiche;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalreren.perftest.AlbumFilterBindingImpl;
import com.dalreren.perftest.AlbumsBottomSheetBindingImpl;
import com.dalreren.perftest.CandidateMediaPanelBindingImpl;
import com.dalreren.perftest.CandidateMediaPanelBindingLandImpl;
import com.dalreren.perftest.FragmentPreviewBindingImpl;
import com.dalreren.perftest.ItemLoadStateBindingImpl;
import com.dalreren.perftest.ListBinding;
import com.dalreren.perftest.ListItemAlbumBindingImpl;
import com.dalreren.perftest.ListItemCameraBindingImpl;
import com.dalreren.perftest.ListItemGifBindingImpl;
import com.dalreren.perftest.ListItemImageBindingImpl;
import com.dalreren.perftest.ListItemVideoBindingImpl;
import com.dalreren.perftest.MediaItemBinding;
import com.dalreren.perftest.PreviewItemImageBindingImpl;
import com.dalreren.perftest.PreviewItemVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 in
     * getDataBinder means the id is not one of these layouts.
     */
    private static final int LAYOUT_ALBUMSBOTTOMSHEET = 1;
    private static final int LAYOUT_CANDIDATEMEDIAPANEL = 2;
    private static final int LAYOUT_FRAGMENTGALLERY = 3;
    private static final int LAYOUT_FRAGMENTMEDIAGRID = 4;
    private static final int LAYOUT_FRAGMENTPREVIEW = 5;
    private static final int LAYOUT_ITEMCANDIDATEMEDIA = 6;
    private static final int LAYOUT_ITEMLOADSTATE = 7;
    private static final int LAYOUT_LISTITEMALBUM = 8;
    private static final int LAYOUT_LISTITEMCAMERA = 9;
    private static final int LAYOUT_LISTITEMGIF = 10;
    private static final int LAYOUT_LISTITEMIMAGE = 11;
    private static final int LAYOUT_LISTITEMVIDEO = 12;
    private static final int LAYOUT_PREVIEWITEMIMAGE = 13;
    private static final int LAYOUT_PREVIEWITEMVIDEO = 14;

    /**
     * Keys are layout resource ids and values are the local constants below. The capacity of 14
     * matches the fourteen puts in the static block.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(14);

    static {
        layoutIds.put(R.layout.albums_bottom_sheet, LAYOUT_ALBUMSBOTTOMSHEET);
        layoutIds.put(R.layout.candidate_media_panel, LAYOUT_CANDIDATEMEDIAPANEL);
        layoutIds.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
        layoutIds.put(R.layout.fragment_media_grid, LAYOUT_FRAGMENTMEDIAGRID);
        layoutIds.put(R.layout.fragment_preview, LAYOUT_FRAGMENTPREVIEW);
        layoutIds.put(R.layout.item_candidate_media, LAYOUT_ITEMCANDIDATEMEDIA);
        layoutIds.put(R.layout.item_load_state, LAYOUT_ITEMLOADSTATE);
        layoutIds.put(R.layout.list_item_album, LAYOUT_LISTITEMALBUM);
        layoutIds.put(R.layout.list_item_camera, LAYOUT_LISTITEMCAMERA);
        layoutIds.put(R.layout.list_item_gif, LAYOUT_LISTITEMGIF);
        layoutIds.put(R.layout.list_item_image, LAYOUT_LISTITEMIMAGE);
        layoutIds.put(R.layout.list_item_video, LAYOUT_LISTITEMVIDEO);
        layoutIds.put(R.layout.preview_item_image, LAYOUT_PREVIEWITEMIMAGE);
        layoutIds.put(R.layout.preview_item_video, LAYOUT_PREVIEWITEMVIDEO);
    }

    /**
     * Returns a new list of new mapper instances on every call. It lists the other mappers this
     * one depends on, which the data binding framework can consult for layouts this mapper does
     * not cover.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.oplus.community.common.DataBinderMapperImpl());
        return result;
    }

    /**
     * Example: for layoutId R.layout.candidate_media_panel, the lookup gives 2. The tag
     * "layout-land/candidate_media_panel_0" then gives the landscape binding and
     * "layout/candidate_media_panel_0" gives the default one. Any other tag throws
     * IllegalArgumentException. An unknown layout id returns null, and a known one whose view has
     * no tag throws RuntimeException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // The test against 0 separates this module's layouts from ids the table does not hold.
        if(localizedLayoutId > 0) {
            // The tag is an Object, and each case compares it with equals on a string literal. A
            // non-String tag therefore matches no case and ends in the IllegalArgumentException of
            // its case.
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ALBUMSBOTTOMSHEET: {
                    if("layout/albums_bottom_sheet_0".equals(tag)) {
                        return new AlbumsBottomSheetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for albums_bottom_sheet is invalid. Received: " + tag);
                }
                // This one layout id has two tag variants, and each builds a different binding
                // class. Every other case accepts exactly one tag.
                case  LAYOUT_CANDIDATEMEDIAPANEL: {
                    if("layout-land/candidate_media_panel_0".equals(tag)) {
                        return new CandidateMediaPanelBindingLandImpl(component, view);
                    }
                    if("layout/candidate_media_panel_0".equals(tag)) {
                        return new CandidateMediaPanelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for candidate_media_panel is invalid. Received: " + tag);
                }
                // The binding class names here and in the next cases do not follow the layout
                // name: fragment_gallery builds AlbumFilterBindingImpl, fragment_media_grid builds
                // ListBinding and item_candidate_media builds MediaItemBinding. Keep these
                // pairings when renaming either side.
                case  LAYOUT_FRAGMENTGALLERY: {
                    if("layout/fragment_gallery_0".equals(tag)) {
                        return new AlbumFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMEDIAGRID: {
                    if("layout/fragment_media_grid_0".equals(tag)) {
                        return new ListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_media_grid is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPREVIEW: {
                    if("layout/fragment_preview_0".equals(tag)) {
                        return new FragmentPreviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_preview is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCANDIDATEMEDIA: {
                    if("layout/item_candidate_media_0".equals(tag)) {
                        return new MediaItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_candidate_media is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLOADSTATE: {
                    if("layout/item_load_state_0".equals(tag)) {
                        return new ItemLoadStateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_load_state is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMALBUM: {
                    if("layout/list_item_album_0".equals(tag)) {
                        return new ListItemAlbumBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_album is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMCAMERA: {
                    if("layout/list_item_camera_0".equals(tag)) {
                        return new ListItemCameraBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_camera is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMGIF: {
                    if("layout/list_item_gif_0".equals(tag)) {
                        return new ListItemGifBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_gif is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMIMAGE: {
                    if("layout/list_item_image_0".equals(tag)) {
                        return new ListItemImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_image is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMVIDEO: {
                    if("layout/list_item_video_0".equals(tag)) {
                        return new ListItemVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_video is invalid. Received: " + tag);
                }
                case  LAYOUT_PREVIEWITEMIMAGE: {
                    if("layout/preview_item_image_0".equals(tag)) {
                        return new PreviewItemImageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for preview_item_image is invalid. Received: " + tag);
                }
                case  LAYOUT_PREVIEWITEMVIDEO: {
                    if("layout/preview_item_video_0".equals(tag)) {
                        return new PreviewItemVideoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for preview_item_video is invalid. Received: " + tag);
                }
            }
        }
        // Only unknown layout ids reach this line, because every case for the constants 1 to 14
        // either returns or throws.
        return null;
    }

    /**
     * This overload returns null for every input. A null or empty array returns before the lookup.
     * The only other effect is a RuntimeException when a known layout's first view has a null tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * Reverse lookup from a tag to a layout resource id, returning 0 for a null or unknown tag.
     * Example: both candidate_media_panel tags map to the same R.layout.candidate_media_panel id.
     */
    @Override
    public int getLayoutId(String tag) {
        if(tag == null) {
            return 0;
        }
        // The null check has to come before unboxing, since returning tmpVal directly for a
        // missing tag would throw NullPointerException.
        Integer tmpVal = LayoutTagHolder.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns null for any id outside 0 to 9, because SparseArray.get yields null for a missing
     * key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return BrNameHolder.brNames.get(localId);
    }

    /**
     * As a nested holder, this map is built only when LayoutTagHolder is first used, which is the
     * first getLayoutId call. It holds 15 entries, one more than the layout count, because
     * candidate_media_panel has a second, landscape tag.
     */
    private static class LayoutTagHolder {
        static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(15);

        static {
            layoutTags.put("layout/albums_bottom_sheet_0", R.layout.albums_bottom_sheet);
            layoutTags.put("layout-land/candidate_media_panel_0", R.layout.candidate_media_panel);
            layoutTags.put("layout/candidate_media_panel_0", R.layout.candidate_media_panel);
            layoutTags.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
            layoutTags.put("layout/fragment_media_grid_0", R.layout.fragment_media_grid);
            layoutTags.put("layout/fragment_preview_0", R.layout.fragment_preview);
            layoutTags.put("layout/item_candidate_media_0", R.layout.item_candidate_media);
            layoutTags.put("layout/item_load_state_0", R.layout.item_load_state);
            layoutTags.put("layout/list_item_album_0", R.layout.list_item_album);
            layoutTags.put("layout/list_item_camera_0", R.layout.list_item_camera);
            layoutTags.put("layout/list_item_gif_0", R.layout.list_item_gif);
            layoutTags.put("layout/list_item_image_0", R.layout.list_item_image);
            layoutTags.put("layout/list_item_video_0", R.layout.list_item_video);
            layoutTags.put("layout/preview_item_image_0", R.layout.preview_item_image);
            layoutTags.put("layout/preview_item_video_0", R.layout.preview_item_video);
        }
    }

    /**
     * Binding variable ids run from 0 to 9, with 0 reserved for "_all". Like the tag map, this
     * table is built on first use.
     */
    private static class BrNameHolder {
        static final SparseArray<String> brNames = new SparseArray<String>(10);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "album");
            brNames.put(2, "galleryViewModel");
            brNames.put(3, "handler");
            brNames.put(4, "immersionHandler");
            brNames.put(5, "media");
            brNames.put(6, "mediaSelectionTracker");
            brNames.put(7, "originalImageSupport");
            brNames.put(8, "selected");
            brNames.put(9, "viewHolder");
        }
    }
}
