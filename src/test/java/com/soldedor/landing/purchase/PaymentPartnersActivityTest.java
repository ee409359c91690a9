package com.soldedor.landing.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.soldedor.TestSupport;
import com.soldedor.eclass.unlock.ShopListActivity;
import com.soldedor.eclass.unlock.pasal.PasalActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.eclasslanding.LandingTabActivityTest;
import com.soldedor.midasstudent.R;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.subjectpackage.ActivityPackageRate;
import com.soldedor.subjectpackage.ActivitySubjectPackage;
import com.soldedor.subjectpackage.payment.NTCPayActivity;
import com.soldedor.subjectpackage.payment.PayConfirmActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/**
 * payment options (opened from the profile's subscription tab), a package and its
 * rate, paying with eSewa; Q-09: the telecom package's order.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentPartnersActivityTest {

    private final Store store = StubServer.start().store();

    @Before
    public void logIn() throws Exception {
        JsonArray options = new JsonArray();
        options.add("Wallets");
        options.add("NTC");
        options.add("Banks");
        options.add("Shops");
        store.find("users", "userid", "5001").add("purchaseoption", options);
        for (JsonObject row : store.where("eclass_subscriptions", "userid", "5001")) {
            store.table("eclass_subscriptions").remove(row);
        }
    }

    @After
    public void noPayment() {
        ESewaPaymentActivity.confirmation = null;
    }

    /** The NTC package shown is bought from its own table: its order opens the NTC billing, unpaid. */
    @Test
    public void theLoginsPurchaseOptionsDecideTheCardsAndTheNtcPackageOpensItsBilling() throws Exception {
        PaymentPartnersActivity partners = openPartners();
        assertEquals(View.VISIBLE, partners.findViewById(R.id.wallets).getVisibility());
        assertEquals(View.VISIBLE, partners.findViewById(R.id.banks).getVisibility());
        assertEquals(View.GONE, partners.findViewById(R.id.cods).getVisibility());
        assertEquals(View.GONE, partners.findViewById(R.id.orders).getVisibility());
        TestSupport.waitFor(() -> partners.packages.size() == 1);
        assertEquals("NTC Weekly", partners.packages.get(0).getPackageName());

        firstRow(partners.findViewById(R.id.package_list)).findViewById(R.id.pack).performClick();
        PayConfirmActivity pay = Robolectric.buildActivity(PayConfirmActivity.class, started(partners, PayConfirmActivity.class)).setup().get();
        firstRow(pay.findViewById(R.id.mlistview)).findViewById(R.id.img).performClick();
        assertEquals("50", started(pay, NTCPayActivity.class).getStringExtra("Amount"));
        assertEquals("pending", lastOrder().get("state").getAsString());
        assertEquals("50", lastOrder().get("amount").getAsString());
    }

    @Test
    public void theChosenPackageGoesOnWithTheClassAndTheStudentItIsFor() throws Exception {
        Intent confirm = afterRate("esewapay");
        assertEquals("622668", confirm.getStringExtra("class_id"));
        assertEquals("Class 6", confirm.getStringExtra("class_name"));
        assertEquals("9812345678", confirm.getStringExtra("mobile_no"));
        assertEquals("5001", confirm.getStringExtra("student_user_id"));
    }

    @Test
    public void aCancelledESewaPaymentLeavesThePackageLocked() throws Exception {
        PayConfirmActivity pay = payConfirm("esewapay");
        Intent esewa = payWithESewa(pay);
        ESewaPaymentActivity gateway = Robolectric.buildActivity(ESewaPaymentActivity.class, esewa).setup().get();
        shadowOf(pay).receiveResult(esewa, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        assertEquals("Transaction Canceled", ShadowToast.getTextOfLatestToast());
        assertFalse(subscribed("303"));
    }

    @Test
    public void anESewaConfirmationTheGatewayHasNoRecordOfIsRefused() throws Exception {
        PayConfirmActivity pay = payConfirm("esewapay");
        Intent esewa = payWithESewa(pay);
        ESewaPaymentActivity.confirmation = "{\"productId\":\"C6-3M\",\"totalAmount\":\"500\"}";
        ESewaPaymentActivity gateway = Robolectric.buildActivity(ESewaPaymentActivity.class, esewa).setup().get();
        shadowOf(pay).receiveResult(esewa, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Payment not received. Your package is not active.", ShadowToast.getTextOfLatestToast());
        assertFalse(subscribed("303"));
    }

    @Test
    public void aPaidESewaPaymentActivatesThePackageAndGoesHome() throws Exception {
        PayConfirmActivity pay = payConfirm("esewapay");
        Intent esewa = payWithESewa(pay);
        JsonObject order = lastOrder();
        JsonObject paid = new JsonObject();
        paid.addProperty("txncode", order.get("txncode").getAsString());
        paid.addProperty("amount", "500");
        store.add("gateway_payments", paid);
        ESewaPaymentActivity.confirmation = "{\"productId\":\"C6-3M\",\"totalAmount\":\"500\"}";
        ESewaPaymentActivity gateway = Robolectric.buildActivity(ESewaPaymentActivity.class, esewa).setup().get();
        shadowOf(pay).receiveResult(esewa, Activity.RESULT_OK, shadowOf(gateway).getResultIntent());
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Your package is active now.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        android.app.AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("paid", order.get("state").getAsString());
        assertTrue(subscribed("303"));
        thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        started(pay, com.soldedor.eclasslanding.LandingTabActivity.class);
    }

    /** As the app opens it: the landing's drawer Profile, the Subscription tab, its purchase button. */
    public static PaymentPartnersActivity openPartners() throws Exception {
        LandingTabActivity landing = LandingTabActivityTest.openLanding();
        ((NavigationView) landing.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, started(landing, ProfileActivity.class)).setup().get();
        ((TabLayout) profile.findViewById(R.id.profile_tab)).getTabAt(1).select();
        TestSupport.waitFor(() -> profile.findViewById(R.id.purchase_voucher) != null);
        profile.findViewById(R.id.purchase_voucher).performClick();
        return Robolectric.buildActivity(PaymentPartnersActivity.class, started(profile, PaymentPartnersActivity.class)).setup().get();
    }

    /** the district's shop taking cash on delivery is asked for it, as the shop list sends it. */
    @Test
    public void aShopTakingCashOnDeliveryGetsTheRequest() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PasalActivity pasal = Robolectric.buildActivity(PasalActivity.class, afterRate("shop_voucher")).setup().get();
        pasal.findViewById(R.id.nearshop).performClick();
        ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class, started(pasal, ShopListActivity.class)).setup().get();
        // Google's map service can't be had: a map (and marker icons) answering nothing
        BitmapDescriptorFactory.zza(nothing(zze.class));
        shops.onMapReady(new GoogleMap(nothing(IGoogleMapDelegate.class)));
        RecyclerView list = shops.findViewById(R.id.mlistView);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        firstRow(list).findViewById(R.id.request_cod).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
        TestSupport.waitFor(() -> store.find("cod_requests", "shopid", "61") != null);
        assertEquals("5001", store.find("cod_requests", "shopid", "61").get("userid").getAsString());
    }

    /** A stand-in of that map-service interface: answers nothing (interfaces it hands out alike). */
    @SuppressWarnings("unchecked")
    private static <T> T nothing(Class<T> type) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) ->
                method.getReturnType().isInterface() ? nothing(method.getReturnType())
                        : method.getReturnType() == boolean.class ? Boolean.FALSE
                        : method.getReturnType().isPrimitive() && method.getReturnType() != void.class ? 0 : null);
    }

    /** Payment options → package → rate (3 months) → the confirmation screen for that way. */
    private PayConfirmActivity payConfirm(String way) throws Exception {
        Intent confirm = afterRate(way);
        assertEquals(PayConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        return Robolectric.buildActivity(PayConfirmActivity.class, confirm).setup().get();
    }

    /** Payment options → that way → package → rate (3 months) → the screen the rate opens. */
    public static Intent afterRate(String way) throws Exception {
        PaymentPartnersActivity partners = openPartners();
        partners.findViewById(getId(way)).performClick();
        Intent next = started(partners, ActivitySubjectPackage.class);
        ActivitySubjectPackage packages = Robolectric.buildActivity(ActivitySubjectPackage.class, next).setup().get();
        RecyclerView list = packages.findViewById(R.id.subject_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1);
        firstRow(list).performClick();
        packages.findViewById(R.id.btn_next).performClick();
        ActivityPackageRate rates = Robolectric.buildActivity(ActivityPackageRate.class,
                shadowOf(packages).getNextStartedActivity()).setup().get();
        RecyclerView months = rates.findViewById(R.id.months_list);
        TestSupport.waitFor(() -> months.getAdapter().getItemCount() == 2);
        firstRow(months).performClick();
        rates.findViewById(R.id.btn_next).performClick();
        return shadowOf(rates).getNextStartedActivity();
    }

    /** Taps the one payment way: the order is opened and the eSewa screen asked for. */
    private Intent payWithESewa(PayConfirmActivity pay) {
        RecyclerView ways = pay.findViewById(R.id.mlistview);
        firstRow(ways).findViewById(R.id.img).performClick();
        Intent esewa = started(pay, ESewaPaymentActivity.class);
        assertEquals("pending", lastOrder().get("state").getAsString());
        return esewa;
    }

    /** The next start of that screen (earlier starts of this test, and intents without a screen such as a permission request, are passed over). */
    public static Intent started(Activity from, Class<?> screen) {
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            for (Intent next = shadowOf(from).getNextStartedActivity(); next != null && found[0] == null;
                    next = shadowOf(from).getNextStartedActivity()) {
                found[0] = next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static View firstRow(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static int getId(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.soldedor.midasstudent");
    }

    private JsonObject lastOrder() {
        return store.table("payment_orders").get(store.table("payment_orders").size() - 1).getAsJsonObject();
    }

    private boolean subscribed(String subjectId) {
        for (JsonObject row : store.where("eclass_subscriptions", "userid", "5001")) {
            if (row.get("subjectid").getAsString().equals(subjectId)) {
                return true;
            }
        }
        return false;
    }
}
