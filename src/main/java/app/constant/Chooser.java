package app.constant;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;

/**
 * A gallery pick started from a PickerHost: the PictureSelector gallery for chooseMode (a
 * SelectMimeType: all, images, videos or audio), opened from the host's fragment when it has one,
 * else from its activity. The selection is set up and started through selectionModel.
 */
public final class Chooser {

    public final PickerHost host;
    public final int chooseMode;
    public final PictureSelectionModel selectionModel;

    public Chooser(PickerHost host, int chooseMode) {
        this.host = host;
        this.chooseMode = chooseMode;
        // When fragmentRef no longer holds the fragment, the gallery opens from the host's
        // activity instead.
        Fragment fragment = host.fragmentRef.get();
        PictureSelector selector = fragment != null
                ? PictureSelector.create(fragment)
                : PictureSelector.create(host.getActivity());
        // chooseMode is fixed here. Further options are set on selectionModel before it starts the
        // gallery.
        this.selectionModel = selector.openGallery(chooseMode);
    }
}
