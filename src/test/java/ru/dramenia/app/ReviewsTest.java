package ru.dramenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.dramenia.app.NewsTest.click;
import static ru.dramenia.app.NewsTest.scrollTo;
import static ru.dramenia.app.NewsTest.shown;
import static ru.dramenia.app.NewsTest.signIn;
import static ru.dramenia.app.NewsTest.texts;
import static ru.dramenia.app.NewsTest.type;
import static ru.dramenia.app.NewsTest.waitForText;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.presentation.company.CompanyInitParams;
import ru.dramenia.app.ui.company.features.createreview.ReviewCreateFragment;
import ru.dramenia.app.ui.company.features.reviews.CompanyReviewsFragment;
import ru.dramenia.app.ui.home.HomeFragment;
import ru.dramenia.app.ui.profile.reviews.ProfileReviewsFragment;
import toothpick.Toothpick;

/** Reviews: writing one, a company's reviews and rating, my reviews. */
@RunWith(RobolectricTestRunner.class)
public class ReviewsTest {
    private AppDriver app;

    @Before
    public void start() {
        app = new AppDriver();
        app.launch();
        app.waitForScreen(HomeFragment.class);
    }

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void writeCompanyReview() {
        // Sign-in comes first because the backend's Recall/Add answers 401 to a caller without a
        // user token.
        signIn(app);
        openReviews(1L);
        // 8.5 is company 1's rating before the new review, and 7.8 is expected once it is added.
        waitForText(app, "8.5");
        click(app, "Write a review");
        shown(app, ReviewCreateFragment.class);
        waitForText(app, "Service");
        // Only the Service bar is set, and the last assertion expects this touch at 0.4 of its
        // width to be stored as 4.0.
        drag(seekBarOf("Service"), 0.4f);
        type(app, R.id.reviewAdvantageText, "Tasty cakes");
        type(app, R.id.reviewDisadvantageText, "Slow wifi");
        click(app, "Done");
        waitForText(app, "Thank you for your review");
        shown(app, CompanyReviewsFragment.class);
        waitForText(app, "7.8");
        scrollTo(app, "Tasty cakes");
        // The backend lists company 1's reviews in its store's order, and the one at index 1 is
        // taken to be the review just written.
        JsonObject stored = app.backend.reviews(1L).get(1).getAsJsonObject();
        assertEquals("Slow wifi", stored.get("TextNegative").getAsString());
        assertEquals(4.0, stored.getAsJsonArray("RecallParameters").get(0).getAsJsonObject().get("Value").getAsDouble(), 0.001);
    }

    @Test
    public void readCompanyReviewsAndRating() {
        openReviews(1L);
        waitForText(app, "8.5");
        scrollTo(app, "Great coffee");
        waitForText(app, "Long queue");
    }

    @Test
    public void seeMyReviews() {
        signIn(app);
        click(app, "Menu");
        scrollTo(app, "My reviews");
        click(app, "My reviews");
        ProfileReviewsFragment mine = shown(app, ProfileReviewsFragment.class);
        waitForText(app, "Clean pool");
        // Only the signed-in user's reviews are listed: the Fitness Club Pulse one, and not
        // company 1's Great coffee review, which is not this user's.
        assertTrue(texts(mine.getView()).contains("Fitness Club Pulse"));
        assertTrue(!texts(mine.getView()).contains("Great coffee"));
    }

    private void openReviews(long companyId) {
        // Goes straight to the reviews screen through the router in the launch_scope Toothpick
        // scope, not through the UI. Only the company id is filled in the init params.
        Toothpick.openScope("launch_scope").getInstance(AppRouter.class)
                .navigateTo("company reviews screen", new CompanyInitParams(companyId, 0L, "", new long[0], false));
        shown(app, CompanyReviewsFragment.class);
    }

    /** The rating bar in the row captioned with this parameter's name. */
    private View seekBarOf(String parameter) {
        // Returns the seek bar of the first reviewParamsLayout row whose texts contain the name.
        // If no row matches, the test fails with that name.
        ViewGroup rows = app.activity.findViewById(R.id.reviewParamsLayout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(parameter)) return rows.getChildAt(i).findViewById(R.id.reviewParamSeekBar);
        }
        throw new AssertionError("no rating bar for " + parameter);
    }

    /** Touches the bar and lets go at this fraction of its width. */
    private void drag(View bar, float fraction) {
        // With a bar 500 px wide and a fraction of 0.4, x is 200 and y is the bar's middle.
        float x = bar.getWidth() * fraction, y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart with no move between them, act as a tap
        // on that spot.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The condition holds at once, so this returns on the driver's first check.
        app.waitFor("idle", () -> true);
    }
}
