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

import transition.Fade;
import transition.Scene;
import transition.Transition;
import transition.TransitionManager;
import transition.TransitionSet;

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
        TransitionSet transition = new TransitionSet();

        transition.M(new Fade());

        transition.P(0);
        transition.N(300L);
        transition.setInterpolator(new AccelerateInterpolator());

        // No action is needed when the scene is entered
        Runnable callback = () -> {
        };

        scene.d = callback;

        if (!TransitionManager.c.contains(scene.c)){

            TransitionManager.c.add(scene.c);

            final ViewGroup sceneRoot = scene.c;

            Scene oldScene = ( Scene ) sceneRoot.getTag( R.id.transition_current_scene);

            Transition transitionClone = transition.clone();

            if ( oldScene != null && oldScene.b > 0 ) {
                transitionClone.D();
            }

            TransitionManager.c(scene.c, transitionClone);

            if (scene.b > 0) {
                scene.c.removeAllViews();

                final int layoutId = scene.b;
                if (layoutId >0 ) {
                    LayoutInflater.from(scene.a).inflate(layoutId, scene.c);
                } else {
                    scene.c.addView(null);
                }
            }

            // Notify the scene is ready
            if (scene.d != null) {
                scene.d.run();
            }

            scene.c.setTag( R.id.transition_current_scene, scene);

            TransitionManager.MultiListener mListener1 =
                    new TransitionManager.MultiListener(sceneRoot, transitionClone);
            sceneRoot.addOnAttachStateChangeListener(mListener1);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(mListener1);

        }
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
                SparseArray< Scene > scenes =
                        ( SparseArray< Scene > ) getTag( R.id.transition_scene_layoutid_cache);
                if (scenes == null) {
                    scenes = new SparseArray<>();
                    setTag( R.id.transition_scene_layoutid_cache, scenes);
                }

                Scene scene = null;
                scene = scenes.get(sceneId);
                if (scene == null) {
                    scene = new Scene(this, sceneId, context);
                    scenes.put(sceneId, scene);
                }

                animateTransition(scene, fragment);

                // method scan logic
                Method methods[] = fragmentClass.getMethods();

                for (Method method : methods) {
                    boolean methodAnnotated = method.isAnnotationPresent(BottomNavAction.class);

                    /** If method annotated. **/
                    if (methodAnnotated) {
                        BottomNavAction methodAnn = method.getAnnotation(BottomNavAction.class);
                        int materialId = methodAnn.elementId();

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
        transitionSet.M (fade);

        transitionSet.P(0);
        transitionSet.N(300L);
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
}
