/*
 * Main screen built on a material navigation drawer, with a frames section, a gallery section and
 * a bottom link to the publisher's store page. onCreate starts the ad SDK and its splash screen
 * before the drawer is built, and the back key opens an exit dialog instead of leaving. While the
 * activity is alive, a broadcast whose action is this class's name and whose extra asks for the
 * photo gallery switches the content to a new gallery fragment. showGallery selects the gallery
 * section by feeding it a synthetic touch.
 */
package nhg.photoframegird.frames.activities;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;

import com.photo.grid.photogrid.R;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;
import it.neokree.materialnavigationdrawer.elements.MaterialSection;

import nhg.photoframegird.frames.dialogs.ExitAppDialog;
import nhg.photoframegird.frames.fragments.MainFragment;
import nhg.photoframegird.frames.fragments.PhotoGalleryFragment;
import nhg.photoframegird.frames.helpers.ConstantHelper;

public class MainActivity extends MaterialNavigationDrawer {


    private MaterialSection mainSelection;
    private MaterialSection gallerySelection;

    private ExitAppDialog exitAppDialog;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Reads the request from an extra rather than from the intent action, because the
            // action is already fixed to the class name by the filter.
            String action = intent.getStringExtra(ConstantHelper.ActionReceiver.ACTION_RECEIVER);
            if(action.equals(ConstantHelper.ActionReceiver.OPEN_PHOTO_GALLERY)){

                // Highlights the main section in the drawer while the content becomes a new
                // PhotoGalleryFragment titled with the gallery string.
                MainActivity.this.setCurrentSection(mainSelection);
                MainActivity.this.setFragment(new PhotoGalleryFragment(), getString(R.string.action_gallery));

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The SDK is set up before super.onCreate so it is ready before the drawer and its
        // fragments are created.
        StartAppSDK.init(this, getString(R.string.ads_account_id), getString(R.string.ads_app_id), true);

        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.USER_DEFINED)
                        .setCustomScreen(R.layout.view_loading)
        );

        super.onCreate(savedInstanceState);
        exitAppDialog = new ExitAppDialog(this);

    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never closes the activity directly; leaving is up to the
        // exit dialog.
        exitAppDialog.show();
    }



   public void showGallery(){
        // Builds an ACTION_UP event at the gallery section view's position and hands it to that
        // section's own touch handler, so the section is selected as if the user had tapped it.
        MotionEvent motionEvent =  MotionEvent.obtain(1, 1, MotionEvent.ACTION_UP, gallerySelection.getView().getX(), gallerySelection.getView().getY(), 0);
        gallerySelection.onTouch(gallerySelection.getView(), motionEvent);

       pulsante.onDrawerClosed(drawer);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // create sections


        disableLearningPattern();
        setDrawerHeaderImage(R.mipmap.pic_navigation_drawer);
        setUsername(getString(R.string.app_name).toUpperCase());
        setUsernameTextColor(0xFF2196F3);
        getUserName().setShadowLayer(1, 0, 0, Color.BLACK);
        setUserEmail(getString(R.string.publisher_name).toUpperCase());

        //Adding Main selection
        MainFragment mainFragment = new MainFragment();
        // Gives the fragment a reference back to this activity.
        mainFragment.mainActivity = this;
        mainSelection = newSection(getString(R.string.action_love_frame), R.mipmap.ic_frame, mainFragment);
        this.addSection(mainSelection);

        //Adding Gallery Selection
        gallerySelection = newSection(getString(R.string.action_gallery_draw), R.mipmap.ic_gallery, new PhotoGalleryFragment());
        this.addSection(gallerySelection);



        // create bottom section
        Intent intentMobilityStudio;
        try {
            intentMobilityStudio = new Intent(Intent.ACTION_VIEW);
            // The store app's search link is tried first, and the web page is kept as the
            // fallback.
            intentMobilityStudio.setData(Uri.parse("market://search?q=pub:Sample+Studio"));
            // Building the intent never throws; without a store app to take it, the web page is used.
            if (intentMobilityStudio.resolveActivity(getPackageManager()) == null)
                throw new ActivityNotFoundException();
        } catch (ActivityNotFoundException ex) {
            intentMobilityStudio = new Intent(Intent.ACTION_VIEW);
            intentMobilityStudio.setData(Uri.parse("http://play.google.com/store/apps/developer?id=Sample+Studio"));

        }


        this.addBottomSection(newSection("© " + getString(R.string.publisher_name).toUpperCase() , intentMobilityStudio));
        setBackPattern(1);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The filter matches only broadcasts whose action is this class's fully qualified name.
        IntentFilter  filter = new IntentFilter(MainActivity.class.getName());
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // The receiver stays registered while paused, so the editor's save still reaches it.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

}
