/*
 * Runs two payment scenarios from a basket holding a cheesecake, both ending on the home screen.
 * The backend's payment switch is the state they share. Without allowNextPayment, the first
 * payment attempt is expected to fail. With it, the basket becomes an order. The second test
 * follows that order to its list row, its details and the review form.
 */
package ru.dramenia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.dramenia.app.presentation.order.OrdersStartParams;
import ru.dramenia.app.ui.basket.BasketFragment;
import ru.dramenia.app.ui.company.features.createreview.ReviewCreateFragment;
import ru.dramenia.app.ui.home.HomeFragment;
import ru.dramenia.app.ui.order.OrderDetailFragment;
import ru.dramenia.app.ui.order.OrdersListFragment;
import ru.dramenia.app.ui.payment.PaymentFragment;

/** Paying for the basket on the payment screen, then the orders list and an order's details. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends CatalogSteps {

    /** Job 22: a refused payment shows the error and keeps the basket; a paid one turns the basket into an order. */
    @Test
    public void paymentFailsThenPays() {
        BasketFragment basket = basketWithCheesecake();
        clickIn(basket, "Place order", R.id.basketFooterMakeOrder);
        PaymentFragment payment = next(PaymentFragment.class, basket);
        browse(payment);
        // No allowNextPayment call came before this attempt, so the error text must appear on the
        // window.
        app.waitFor("the payment error", () -> shows(app.activity.getWindow().getDecorView(), "Произошла ошибка во время оплаты"));
        // A failed payment must leave item 1003 in the basket and must not create an order for
        // PHONE.
        assertEquals("the basket stays", 1, inBasket(1003));
        assertEquals("no order", 0, app.backend.orders(PHONE).size());

        // This is armed before going back, so the next trip through the payment screen succeeds.
        app.backend.allowNextPayment();
        payment.requireActivity().onBackPressed();
        BasketFragment again = next(BasketFragment.class, payment);
        clickIn(again, "Place order", R.id.basketFooterMakeOrder);
        browse(next(PaymentFragment.class, again));
        app.waitForScreen(HomeFragment.class);
        assertEquals("one order", 1, app.backend.orders(PHONE).size());
        // basket() gives null once the paid basket has become an order.
        assertNull("the basket is emptied", basket());
    }

    /** Job 23: the paid order is listed; its details show the goods and its review button opens the review form. */
    @Test
    public void orderListDetailsAndReview() {
        BasketFragment basket = basketWithCheesecake();
        // This is armed before the first attempt, so the order is paid on the first try.
        app.backend.allowNextPayment();
        clickIn(basket, "Place order", R.id.basketFooterMakeOrder);
        browse(next(PaymentFragment.class, basket));
        app.waitForScreen(HomeFragment.class);

        open("orders screen", new OrdersStartParams(null));
        OrdersListFragment orders = app.waitForScreen(OrdersListFragment.class);
        // The row can appear before its total is filled in, so the wait checks both the row and
        // its "250 ₽" text.
        app.waitFor("the order", () -> row(orders, "Coffee Point") != null && texts(row(orders, "Coffee Point")).contains("250 ₽"));
        clickRow(orders, "Coffee Point");
        OrderDetailFragment detail = next(OrderDetailFragment.class, orders);
        app.waitFor("the order's goods", () -> shows(detail.requireView(), "Cheesecake"));
        clickIn(detail, "Leave a review", R.id.orderReviewButton);
        next(ReviewCreateFragment.class, detail);
    }
}
