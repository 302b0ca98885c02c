package find.my.cellphone.presentation.views.bottom_navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import find.my.cellphone.R;
import find.my.cellphone.presentation.ui._base.BaseFragment;

import java.lang.reflect.Method;

import androidx.transition.Fade;
import androidx.transition.Scene;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

/**
 * Customisable BottomNavigation.
 */
public class BottomNav extends ConstraintLayout {


    /**
     * Inflated view.
     */
    private View mRoot;


    private ConstraintLayout mContainerLayout;


    /**
     * Array of ActionBindings.
     */
    private SparseArray< ActionBinding > mActionArray = new SparseArray<>();


    /**
     * Custom user photo Bitmap.
     */
    private Bitmap mUserPhotoBitmap = null;


    /**
     * Indicates new notification badge visibility
     */
    private boolean mNewNotificationBadgeVisible = false;


    private Transition mTransition;

    /**
     * Animates Layout sets applied to the main ConstraintLayout.
     *
     * @param scene Constraints sets applied to Layout
     */
    private void animateTransition ( Scene scene, Fragment fragment ) {
        // No action is needed when the scene is entered
        Runnable callback = () -> {
        };

        scene.setEnterAction(callback);

        TransitionManager.go(scene, mTransition);
    }


    /**
     * Attaches the BottomNav to a Fragment. After invoking this method BottomNav's Views
     * will behave with attached Fragment.
     *
     * @param fragment Fragment which is attached.
     */
    public void attachToFragment ( Fragment fragment ) {
        final Class< ? > fragmentClass = fragment.getClass();

        if (fragment instanceof BaseFragment) { // check if BaseFragment
            boolean attachable = fragmentClass.isAnnotationPresent(BottomNavFragment.class);

            /** Fragment annotated with BottomNavFragment attach and are visible. **/
            if (attachable) {
                setVisibility(VISIBLE);
                // attach logic
                BottomNavFragment fragmentAnn = ( BottomNavFragment ) fragmentClass.getAnnotation(BottomNavFragment.class);
                int sceneId = fragmentAnn.layoutResId();

                Context context = getContext();
                Scene scene = Scene.getSceneForLayout(this, sceneId, context);

                animateTransition(scene, fragment);

                // method scan logic
                Method methods[] = fragmentClass.getMethods();

                for (Method method : methods) {
                    boolean methodAnnotated = method.isAnnotationPresent(BottomNavAction.class);

                    /** If method annotated. **/
                    if (methodAnnotated) {
                        BottomNavAction methodAnn = method.getAnnotation(BottomNavAction.class);

                        ActionBinding binding = new ActionBinding(method, fragment);

                        // The view can't be null. It'll throw an exception
                        View view = findViewById(methodAnn.elementId());
                        view.setOnClickListener(view2 -> binding.invoke());
                    }
                }
            } else {
                setVisibility(GONE);
            }
        }
    }



    /** === Construct =============================================================================================== **/


    public BottomNav ( Context context ) {
        super(context);
        init(context);
    }


    public BottomNav ( Context context, @Nullable AttributeSet attrs ) {
        super(context, attrs);
        init(context);
    }


    public BottomNav ( Context context, @Nullable AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Initialise the BottomNav.
     *
     * @param context Context of the View.
     */
    private void init ( Context context ) {
        mRoot = inflate(context, R.layout.view_bottom_nav, this);

        mContainerLayout = mRoot.findViewById(R.id.view_veeme_bottom_navigation_layout);

        initTransition();
    }


    private void initTransition ()
    {
        // Setup transition
        TransitionSet transitionSet = new TransitionSet();

        Fade fade = new Fade();
        transitionSet.addTransition(fade);

        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transitionSet.setDuration(300L);
        transitionSet.setInterpolator(new AccelerateInterpolator());

        mTransition = transitionSet;
    }



    /** === Public ================================================================================================== **/


    /**
     * Sets a {@link Transition} between the {@link Fragment Fragments}.
     *
     * @param transition Transition to set
     */
    public < T extends Transition > void setTransition(T transition) {
        this.mTransition = transition;
    }



    /** === ActionBinding =========================================================================================== **/

    /**
     * ActionBinding used to bind the methods annotated with {@link BottomNavAction}.
     */
    public final class ActionBinding {

        public final Method method;


        public final Fragment fragment;


        public ActionBinding ( Method method, Fragment fragment ) {
            this.method = method;
            this.fragment = fragment;
        }


        public void invoke () {
            try {
                method.invoke(fragment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onItemClick(ActionBinding binding, View view) {
        binding.invoke();
    }
}
