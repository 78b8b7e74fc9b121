/*
 * Follows a photo pick from the sell form through the album's bucket list and the image grid and
 * back. MediaStoreStub.register() runs first so the album has photos to list. Each screen is built
 * by hand from the intent the previous one started. Results then go back up the chain with
 * receiveResult: grid to album, album to form. At the end, the pager shows the picked photos and
 * the form tells the album how many it already holds.
 */
package com.norratra.bn.activity.other;

import static com.norratra.Steps.open;
import static com.norratra.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratra.Backend;
import com.norratra.R;
import com.norratra.bn.activity.car.SellCarActivity;
import com.norratra.common.ImageItem;
import com.norratra.stub.MediaStoreStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

	@Test
	@SuppressWarnings("unchecked")
	public void picksUpToTheLimitAndHandsThemToTheSellForm() throws Exception {
		MediaStoreStub.register();
		SellCarActivity form = open(SellCarActivity.class);
		form.findViewById(R.id.iv_car_sell_add).performClick();
		IntentForResult toAlbum = shadowOf(form).getNextStartedActivityForResult();
		// The form asks for up to 10 photos.
		assertEquals(10, toAlbum.intent.getIntExtra("max_select", 0));
		// The limit is lowered to 2 on a copy of the intent, so three taps are enough to reach it.
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class,
				new Intent(toAlbum.intent).putExtra("max_select", 2)).setup().get();
		GridView buckets = (GridView) album.findViewById(R.id.gridview);
		// Runs pending layout work so the bucket views exist before getChildAt reads them.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Camera(3)", ((TextView) buckets.getChildAt(0).findViewById(R.id.name)).getText().toString());
		assertEquals("Download(2)", ((TextView) buckets.getChildAt(1).findViewById(R.id.name)).getText().toString());
		// Waits for the first bucket's thumbnail, since images are set asynchronously.
		Backend.waitFor(() -> ((ImageView) buckets.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);

		buckets.performItemClick(buckets.getChildAt(0), 0, 0);
		IntentForResult toGrid = shadowOf(album).getNextStartedActivityForResult();
		ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, toGrid.intent).setup().get();
		GridView photos = (GridView) grid.findViewById(R.id.gridview);
		assertEquals(3, photos.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		Backend.waitFor(() -> ((ImageView) photos.getChildAt(0).findViewById(R.id.iv_video)).getDrawable() != null);
		// The third tap goes past the limit: it toasts and the count stays at 2.
		for (int i = 0; i < 3; i++)
			photos.performItemClick(null, i, i);
		assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
		assertEquals("下一步(2)", text(grid, R.id.tv_right));
		shadowOf(Looper.getMainLooper()).idle();
		// The second photo shows as selected and the third does not.
		assertEquals(View.VISIBLE, photos.getChildAt(1).findViewById(R.id.ll_selelct).getVisibility());
		assertEquals(View.GONE, photos.getChildAt(2).findViewById(R.id.ll_selelct).getVisibility());

		grid.findViewById(R.id.tv_right).performClick();
		List<ImageItem> picked = (List<ImageItem>) shadowOf(grid).getResultIntent().getSerializableExtra("img_list");
		// Picks keep their tap order, so the second item is Camera/photo_2.
		assertTrue(picked.get(1).imagePath.endsWith("Camera/photo_2.png"));
		// Grid passes its result to the album, which finishes; the album's result is then handed
		// to the form.
		shadowOf(album).receiveResult(toGrid.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
		assertTrue(album.isFinishing());
		shadowOf(form).receiveResult(toAlbum.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		ViewPager pager = (ViewPager) form.findViewById(R.id.vp_car_img);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(View.VISIBLE, pager.getVisibility());
		form.findViewById(R.id.iv_car_sell_add).performClick();
		// Opening the album again passes the number of photos the form already holds.
		assertEquals(2, shadowOf(form).getNextStartedActivityForResult().intent.getIntExtra("picked_size", 0));
	}
}
