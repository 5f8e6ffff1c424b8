/*
 * Exercises the catalog, product detail, basket and search screens end to end, on screens reached
 * through CatalogSteps helpers. Each test acts on visible rows and dialogs. It then checks what
 * the screen shows and what the backend's basket holds, by product id and by line description.
 * Prices are checked as shown strings, so each expected total follows from unit prices seen on
 * screen.
 */
package ru.dramenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import ru.dramenia.app.presentation.search.SearchInitParams;
import ru.dramenia.app.ui.basket.BasketFragment;
import ru.dramenia.app.ui.catalog.CatalogFragment;
import ru.dramenia.app.ui.product.ProductDetailFragment;
import ru.dramenia.app.ui.search.SearchFragment;

/** Catalog, product, basket and search screens, driven from the app's start with Ivan signed in. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest extends CatalogSteps {

    /** Job 18: goods go into the basket up to their stock; modifiers and amount through the add product screen; the remove product screen's bin deletes a line. */
    @Test
    public void catalogAddsAndRemovesGoodsWithinStock() {
        CatalogFragment catalog = openCatalog();
        clickRow(catalog, "Desserts");
        CatalogFragment desserts = next(CatalogFragment.class, catalog);
        clickIn(desserts, "Cheesecake", R.id.catalogControlAdd);
        // inBasket takes a product id; this class counts cheesecakes under 1003, cappuccinos under
        // 1001 and croissants under 1004.
        app.waitFor("one cheesecake", () -> inBasket(1003) == 1);
        for (int i = 2; i <= 4; i++) {
            // The loop presses increase for i = 2, 3 and 4 and expects 2, 3 and 3: min caps the
            // count at the stock of 3, so the last press must change nothing.
            int expected = Math.min(i, 3);
            clickIn(desserts, "Cheesecake", R.id.stepperIncrease);
            app.waitFor(expected + " cheesecakes shown", () -> texts(row(desserts, "Cheesecake")).contains(String.valueOf(expected)));
        }
        assertEquals("stock 3 holds", 3, inBasket(1003));
        // Three cheesecakes at 250 ₽ each make the 750 ₽ total.
        app.waitFor("the basket total", () -> shows(desserts.requireView(), "750 ₽"));
        clickIn(desserts, "Cheesecake", R.id.stepperDecrease);
        app.waitFor("two cheesecakes", () -> inBasket(1003) == 2);

        // Back returns to the catalog's top level, which is a different fragment from the desserts
        // one.
        desserts.requireActivity().onBackPressed();
        CatalogFragment top = next(CatalogFragment.class, desserts);
        clickRow(top, "Coffee");
        CatalogFragment coffee = next(CatalogFragment.class, top);
        clickIn(coffee, "Cappuccino", R.id.catalogControlAdd);
        // Adding a cappuccino opens the add product dialog instead of adding it at once.
        DialogFragment add = dialog("add product screen");
        app.waitFor("the modifiers", () -> texts(add.requireView()).contains("Large"));
        rowOf(add.requireView().findViewById(R.id.modifiersLayout), "Large").performClick();
        CheckBox syrup = rowOf(add.requireView().findViewById(R.id.modifiersLayout), "Syrup").findViewById(R.id.modifierSelectionMark);
        // The box is marked as pressed before the click, as a finger touch would leave it.
        syrup.setPressed(true);
        syrup.performClick();
        // The stepper inside the total count raises the amount from one to two.
        add.requireView().findViewById(R.id.totalCount).findViewById(R.id.stepperIncrease).performClick();
        // 540 ₽ for two means 270 ₽ each with the large size and syrup.
        app.waitFor("the price of two", () -> shows(add.requireView(), "540 ₽"));
        add.requireView().findViewById(R.id.addProduct).performClick();
        app.waitFor("two cappuccinos", () -> inBasket(1001) == 2);
        JsonObject line = line(1001);
        assertEquals("Cappuccino (Large, Syrup)", line.get("Description").getAsString());
        // Two cheesecakes at 250 ₽ plus two cappuccinos at 270 ₽ give 500 + 540 = 1040.
        assertEquals("two cheesecakes and two cappuccinos", 1040.0, basket().get("Total").getAsDouble(), 0.001);

        // Decreasing this line opens the remove product dialog, which lists the basket lines.
        clickIn(coffee, "Cappuccino", R.id.stepperDecrease);
        DialogFragment remove = dialog("remove product screen");
        app.waitFor("the basket line", () -> texts(remove.requireView()).contains("Cappuccino"));
        rowOf(remove.requireView().findViewById(R.id.recyclerView), "Cappuccino").findViewById(R.id.basketItemDelete).performClick();
        // Waits both for the line to go on the backend and for the dialog to close, since a
        // dismissed dialog fragment's view is null.
        app.waitFor("no cappuccino", () -> inBasket(1001) == 0 && remove.getView() == null);
    }

    /** Job 19: a product shows its pictures, props and related goods; a related one goes into the basket. */
    @Test
    public void productShowsAttachmentsAndRelatedGoods() {
        CatalogFragment top = openCatalog();
        clickRow(top, "Coffee");
        CatalogFragment coffee = next(CatalogFragment.class, top);
        clickRow(coffee, "Cappuccino");
        ProductDetailFragment product = next(ProductDetailFragment.class, coffee);
        View page = product.requireView();
        // The description and the dynamic field's name and value show later than the page itself,
        // hence the wait.
        app.waitFor("the product", () -> texts(page).containsAll(Arrays.asList("Espresso with milk foam", "Volume, ml", "250")));
        assertTrue(texts(page).containsAll(Arrays.asList("Cappuccino", "180 ₽")));
        RecyclerView slider = page.findViewById(R.id.attachmentsSliderScrollView);
        // The slider's adapter holds the product's two pictures.
        assertEquals("two pictures", 2, slider.getAdapter().getItemCount());
        app.waitFor("the latte art picture", () -> {
            RecyclerView art = page.findViewById(R.id.dynamicFieldAttachmentsRecyclerView);
            // The dynamic field's list may not exist yet, so null is checked before its adapter is
            // used.
            return art != null && art.getAdapter().getItemCount() == 1;
        });
        View related = page.findViewById(R.id.recommendProductsList);
        app.waitFor("the related goods", () -> rowOf(related, "Cheesecake") != null && rowOf(related, "Croissant") != null);
        // The related row's own add button puts the product in the basket without opening it.
        rowOf(related, "Croissant").findViewById(R.id.productAddToCart).performClick();
        app.waitFor("a croissant in the basket", () -> inBasket(1004) == 1);
    }

    /** Job 21: the basket changes amounts and modifiers, adds a recommendation and is cleared. */
    @Test
    public void basketEditsLinesAddsRecommendationAndClears() {
        CatalogFragment top = openCatalog();
        clickRow(top, "Coffee");
        CatalogFragment coffee = next(CatalogFragment.class, top);
        clickIn(coffee, "Cappuccino", R.id.catalogControlAdd);
        DialogFragment add = dialog("add product screen");
        app.waitFor("the modifiers", () -> texts(add.requireView()).contains("Small"));
        // Adds one with the preselected size; the basket line later shows it as Small.
        add.requireView().findViewById(R.id.addProduct).performClick();
        app.waitFor("the basket popup", () -> coffee.requireView().findViewById(R.id.basketPopupCart).isShown());
        // The basket's first load is still on its way when the amount is changed: the latest load shows.
        CountDownLatch slowLoads = new CountDownLatch(1);
        // holdAnswers is given the latch for the basket load path; the countDown below lets the
        // held answers go.
        app.backend.holdAnswers("Basket/Get", slowLoads);
        coffee.requireView().findViewById(R.id.basketPopupCart).performClick();
        BasketFragment basket = next(BasketFragment.class, coffee);

        clickIn(basket, "Cappuccino", R.id.stepperIncrease);
        // Two small cappuccinos at 180 ₽ show as 360 ₽ while the first load is still held.
        app.waitFor("two cappuccinos shown", () -> row(basket, "360 ₽") != null);
        slowLoads.countDown();
        app.waitForQuiet();
        // Once released, the held first load arrives late, and the row must still show 360 ₽, so
        // an older answer may not overwrite a newer amount.
        app.waitFor("still two cappuccinos shown", () -> row(basket, "360 ₽") != null);
        // The modifiers button is found through the row showing Small and opens the add product
        // dialog again, now with Save.
        clickIn(basket, "Small", R.id.catalogItemSetupModifiers);
        DialogFragment edit = dialog("add product screen");
        app.waitFor("the chosen modifiers", () -> texts(edit.requireView()).containsAll(Arrays.asList("Large", "Save")));
        rowOf(edit.requireView().findViewById(R.id.modifiersLayout), "Large").performClick();
        edit.requireView().findViewById(R.id.addProduct).performClick();
        // line(1001) is read twice; the null check keeps the second read from failing while the
        // line is being replaced.
        app.waitFor("large cappuccinos", () -> line(1001) != null && line(1001).get("Description").getAsString().equals("Cappuccino (Large)"));
        // Two large cappuccinos show as 480 ₽, which is 240 ₽ each.
        app.waitFor("the new total", () -> row(basket, "480 ₽") != null && row(basket, "Large") != null);

        // The recommendations sit in a footer row found by its heading.
        app.waitFor("the recommendations", () -> row(basket, "You may also like") != null
                && rowOf(row(basket, "You may also like").findViewById(R.id.basketFooterRecommendations), "Croissant") != null);
        rowOf(row(basket, "You may also like").findViewById(R.id.basketFooterRecommendations), "Croissant")
                .findViewById(R.id.productAddToCart).performClick();
        // 600 ₽ is the 480 ₽ of coffee plus a 120 ₽ croissant.
        app.waitFor("a croissant", () -> inBasket(1004) == 1 && row(basket, "600 ₽") != null);

        // The delete-all button sits in the row headed by the company's name.
        clickIn(basket, "Coffee Point", R.id.basketDeleteAll);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // basket() is null once the backend holds no basket, and the screen then shows its empty
        // layout.
        app.waitFor("an empty basket", () -> basket() == null && basket.requireView().findViewById(R.id.emptyLayout).isShown());
    }

    /** Job 20: the global search finds companies and products as the user types; a found product opens. */
    @Test
    public void searchFindsCompaniesAndProducts() {
        open("search screen", new SearchInitParams());
        SearchFragment search = app.waitForScreen(SearchFragment.class);
        EditText input = search.requireView().findViewById(R.id.searchInput);
        // Each setText acts as typing, and results follow without any search button being pressed.
        input.setText("Lotos");
        app.waitFor("the company found", () -> row(search, "Beauty Studio Lotos") != null);
        // The first term finds one company and not the other.
        assertTrue(row(search, "Coffee Point") == null);
        input.setText("cake");
        app.waitFor("the product found", () -> row(search, "Coffee Point") != null
                && rowOf(row(search, "Coffee Point").findViewById(R.id.searchResultProducts), "Cheesecake") != null);
        // The company found by the first term is gone for the second term.
        assertTrue(row(search, "Beauty Studio Lotos") == null);
        rowOf(row(search, "Coffee Point").findViewById(R.id.searchResultProducts), "Cheesecake").performClick();
        ProductDetailFragment product = next(ProductDetailFragment.class, search);
        app.waitFor("the product", () -> texts(product).containsAll(Arrays.asList("Cheesecake", "250 ₽", "New York cheesecake")));
    }
}
