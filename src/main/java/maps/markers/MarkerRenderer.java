/*
 * Draws map markers for cluster items (users, two kinds of favorite location, places and
 * centroids) and decides when a group of items is shown as a cluster. Each icon is made by
 * inflating a marker layout, putting a bitmap in its foreground image view, measuring and laying
 * it out at its natural size, and drawing it into an ARGB bitmap that is wrapped as a descriptor.
 * User markers get an empty circular icon when the marker is created. After rendering, the final
 * icon arrives from an asynchronous Glide load through a target callback, except for centroids,
 * which are drawn at once.
 */
package maps.markers;

import maps.BitmapDescriptors;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.RuntimeRemoteException;

import de.hdodenhof.circleimageview.CircleImageView;

import find.my.cellphone.R;

import users.User;

import favorites.FavoriteLocation;

import places.Place;


import app.dialogs.GlidePlaceholder;

import com.bumptech.glide.request.target.CustomTarget;

import maps.clustering.ClusterRenderer;

public final class MarkerRenderer extends ClusterRenderer<maps.clustering.ClusterItem>{
    /**
     * Kept for inflating layouts and reading resources; the inner MarkerTarget also reads it to
     * build icons.
     */
    public final Context context;
    /**
     * Read only by shouldRenderAsCluster; setting it to false makes every cluster show as
     * individual markers.
     */
    public boolean clusterEnabled = true;

    public MarkerRenderer(FragmentActivity context, maps.MapController map, maps.clustering.ClusterManager<maps.clustering.ClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
    }

    /**
     * Used by MarkerTarget for place markers, including the generated initial-letter bitmap.
     */
    public static com.google.android.gms.maps.model.BitmapDescriptor createMarkerIcon(Context context, Bitmap bitmap) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params from the XML are not applied;
        // measure and layout below supply the size instead.
        View marker = inflater.inflate(R.layout.item_map_marker, null);

        ImageView background = marker.findViewById(R.id.item_map_marker_background_image_view);
        ImageView foreground = marker.findViewById(R.id.item_map_marker_foreground_image_view);

        // Any exception while setting the bitmap is only printed, and the layout is still drawn
        // with whatever image it holds.
        try{
            foreground.setImageBitmap(bitmap);
        }catch (Exception e){
            e.printStackTrace();
        }

        // UNSPECIFIED lets the view take its natural size, and layout must follow before drawing;
        // without it the measured size is zero and Bitmap.createBitmap throws for a zero width or
        // height.
        marker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        marker.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // The background drawable is drawn first so the view's own drawing lands on top of it.
        Drawable drawable = marker.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        }
        marker.draw(canvas);

        return BitmapDescriptors.fromBitmap(returnedBitmap);
    }

    /**
     * Same steps as createMarkerIcon; onItemRendered uses it for favorite locations.
     */
    public static com.google.android.gms.maps.model.BitmapDescriptor createPlainMarkerIcon(Context context, Bitmap bitmap) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker = inflater.inflate(R.layout.item_map_marker, null);

        ImageView background = marker.findViewById(R.id.item_map_marker_background_image_view);
        ImageView foreground = marker.findViewById(R.id.item_map_marker_foreground_image_view);

        try{
            foreground.setImageBitmap(bitmap);
        }catch (Exception e){
            e.printStackTrace();
        }

        marker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        marker.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = marker.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        }
        marker.draw(canvas);

        return BitmapDescriptors.fromBitmap(returnedBitmap);
    }

    /**
     * The foreground view is assigned to a CircleImageView, so the layout must declare that type
     * or the assignment throws ClassCastException.
     */
    public static com.google.android.gms.maps.model.BitmapDescriptor createCircleMarkerIcon(Context context, Bitmap bitmap) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View marker = inflater.inflate(R.layout.item_map_marker, null);

        ImageView background = marker.findViewById(R.id.item_map_marker_background_image_view);
        CircleImageView circleImageView = marker.findViewById(R.id.item_map_marker_foreground_image_view);

        // A null bitmap is skipped, leaving the layout's default image; onBeforeItemRendered
        // relies on this to give users an empty circular frame.
        if(bitmap != null) {
            try {
                circleImageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        marker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
        marker.buildDrawingCache();
        Bitmap returnedBitmap = Bitmap.createBitmap(marker.getMeasuredWidth(), marker.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
        Drawable drawable = marker.getBackground();
        if (drawable != null) {
            drawable.draw(canvas);
        }
        marker.draw(canvas);

        return BitmapDescriptors.fromBitmap(returnedBitmap);
    }

    @Override
    public final void onBeforeItemRendered(final maps.clustering.ClusterItem item, final com.google.android.gms.maps.model.MarkerOptions markerOptions) {
        super.onBeforeItemRendered(item, markerOptions);
        // User markers get the empty circle icon at creation, so a frame is shown while the photo
        // is still loading in onItemRendered.
        if (item instanceof User) {
            markerOptions.icon(createCircleMarkerIcon(context, null));
        }
    }

    @Override
    public final void onItemRendered(final maps.clustering.ClusterItem item, maps.MapMarker marker) {
        // The snippet is set through the delegate, whose setter can throw the checked
        // RemoteException; it is rethrown as the unchecked RuntimeRemoteException.
        final maps.delegate.MarkerDelegate markerDelegate = marker.delegate;
        if (item instanceof User) {
            final User user = (User) item;

            marker.setTitle(user.getName());
            try {
                markerDelegate.setSnippet(user.getDescription());
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }

            com.bumptech.glide.RequestBuilder thumbBuilder;
            CustomTarget thumbTarget;
            // A null or empty photo URL loads the bundled profile drawable instead; otherwise the
            // URL is loaded with the profile drawable as placeholder.
            if (user.photoUrl == null || user.photoUrl.isEmpty()) {
                thumbBuilder = com.bumptech.glide.Glide.with(context.getApplicationContext())
                        .asBitmap().apply((new RequestOptions().placeholder(R.color.inactive_dark)))
                        .load(R.drawable.ic_profile);
                // The target captures this marker and replaces its icon when the bitmap is ready;
                // onLoadCleared does nothing, so a cleared load leaves the last icon in place.
                thumbTarget = new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, final com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        try {
                            marker.setIcon(createCircleMarkerIcon(context, bitmap));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(final Drawable placeholder) {
                    }
                };
            } else {
                thumbBuilder = com.bumptech.glide.Glide.with(context.getApplicationContext())
                        .asBitmap().apply((new RequestOptions().placeholder(R.drawable.ic_profile)));
                thumbBuilder = thumbBuilder.load(user.photoUrl);

                thumbTarget = new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, final com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        try {
                            marker.setIcon(createCircleMarkerIcon(context, bitmap));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadCleared(final Drawable placeholder) {
                    }
                };
            }

            // Starts the asynchronous load; the icon changes later in onResourceReady, not before
            // this method returns.
            thumbBuilder.into(thumbTarget);
        } else if (item instanceof FavoriteLocation) {
            final FavoriteLocation location = (FavoriteLocation) item;

            // Both title and snippet come from the location name.
            marker.setTitle(location.name);
            try {
                markerDelegate.setSnippet(location.name);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }

            com.bumptech.glide.RequestBuilder thumbBuilder = com.bumptech.glide.Glide.with(context.getApplicationContext())
                    .asBitmap().apply((new RequestOptions().placeholder(R.color.inactive_dark)));
            thumbBuilder = thumbBuilder.load(location.image);

            CustomTarget thumbTarget = new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(final Bitmap bitmap, final com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    try {
                        // Favorite locations use the plain icon rather than the circular one.
                        marker.setIcon(createPlainMarkerIcon(context, bitmap));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadCleared(final Drawable placeholder) {
                }
            };

            thumbBuilder.into(thumbTarget);

        } else if (item instanceof Place) {
            final Place place = (Place) item;

            marker.setTitle(place.name);

            com.bumptech.glide.RequestBuilder thumbBuilder;
            CustomTarget thumbTarget;
            // With no photo URL, the first letter of the name is drawn into a bitmap and that
            // bitmap is loaded through Glide, so both branches end in MarkerTarget.
            if (place.photoUrl == null || place.photoUrl.isEmpty()) {
                thumbBuilder = com.bumptech.glide.Glide.with(context.getApplicationContext())
                        .asBitmap().apply((new RequestOptions().placeholder(R.color.inactive_dark)));

                float textSize = context.getResources().getDimension(R.dimen.text_size_mini);
                int textColor = context.getResources().getColor(R.color.text_primary);
                int bgColor = context.getResources().getColor(R.color.background);

                // The name must be non-empty: substring(0, 1) throws
                // StringIndexOutOfBoundsException on an empty string.
                String initial = place.name.substring(0, 1);

                int imageSize = 128;

                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The text is 80 percent of the image size: 128 × 0.8 = 102.4 pixels.
                textPaint.setTextSize(imageSize * 0.8f);

                textPaint.setTextScaleX(1.0f);
                textPaint.setColor(textColor);
                textPaint.setTextAlign(Paint.Align.CENTER);

                // Drawing at y = -ascent puts the top of the tallest glyph at the bitmap's top
                // edge.
                float baseline = -textPaint.ascent(); // ascent() is negative


                Bitmap image = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(image);
                // With CENTER alignment the x coordinate is the glyph's center, 128 / 2 = 64, so
                // the letter is centered horizontally.
                canvas.drawText(initial, imageSize / 2, baseline, textPaint);

                thumbBuilder = thumbBuilder.load(image);
                // Disk caching is turned off, so the generated bitmap is not written to Glide's
                // disk cache.
                com.bumptech.glide.load.engine.DiskCacheStrategy option = com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;
                thumbBuilder = thumbBuilder.apply((new RequestOptions().diskCacheStrategy(option)));

                thumbTarget = new MarkerTarget(marker);
            } else {
                thumbBuilder = GlidePlaceholder.applyPlaceholder(R.color.inactive_dark,
                        com.bumptech.glide.Glide.with(context.getApplicationContext())
                                .asBitmap());
                thumbBuilder = thumbBuilder.load(place.photoUrl);

                // On the raw RequestBuilder type, centerCrop's return type is erased, so the cast
                // restores RequestBuilder for the later into call.
                thumbBuilder = (com.bumptech.glide.RequestBuilder) thumbBuilder.centerCrop();

                thumbTarget = new MarkerTarget(marker);
            }

            thumbBuilder.into(thumbTarget);
        } else if (item instanceof locations.FavoriteLocation) {
            // No image is loaded for this type: the centroid layout shows the percentage text and
            // is drawn straight into the icon, so the marker changes before the method returns.
            final locations.FavoriteLocation centroid = (locations.FavoriteLocation) item;

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View centroidView = inflater.inflate(R.layout.item_map_marker_centroid, null);
            ((TextView) centroidView.findViewById(R.id.item_map_marker_centroid_percentage_text_view))
                    .setText(centroid.getPercentageText());

            // Same measure, layout and draw sequence as the icon builders above, applied to the
            // centroid view.
            centroidView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            centroidView.layout(0, 0, centroidView.getMeasuredWidth(), centroidView.getMeasuredHeight());
            centroidView.buildDrawingCache();
            Bitmap returnedBitmap = Bitmap.createBitmap(centroidView.getMeasuredWidth(), centroidView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN);
            Drawable drawable = centroidView.getBackground();
            if (drawable != null) {
                drawable.draw(canvas);
            }
            centroidView.draw(canvas);

            marker.setIcon(BitmapDescriptors.fromBitmap(returnedBitmap));
        }
    }

    /**
     * Sets a loaded bitmap as the marker's icon.
     */
    class MarkerTarget extends CustomTarget<Bitmap> {
        /**
         * The marker whose icon this target replaces; a new target is created for each load.
         */
        private maps.MapMarker marker;

        MarkerTarget(maps.MapMarker marker) {
            super();
            this.marker = marker;
        }

        @Override
        public void onResourceReady(final Bitmap bitmap, final com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
            try {
                // Uses createMarkerIcon, unlike the circle and plain variants, and only prints any
                // failure, so the previous icon stays.
                marker.setIcon(createMarkerIcon(context, bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoadCleared(final Drawable placeholder) {
        }
    }

    @Override
    public final boolean shouldRenderAsCluster(maps.clustering.Cluster<maps.clustering.ClusterItem> cluster){
        // For example, with clustering enabled a cluster of 4 items is drawn as a cluster and one
        // of 3 as separate markers; with clusterEnabled false, no cluster is drawn as one.
        return clusterEnabled && cluster.getSize() > 3;
    }
}
