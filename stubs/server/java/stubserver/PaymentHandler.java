// Part of the backend stand-in (stubs/server): packages, rates, purchase orders and their
// confirmation, vouchers, telecom OTP billing, banks and shops. Nothing is ever paid by itself.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Purchases as PaymentPartnersActivity, ActivitySubjectPackage, ActivityPackageRate,
 * PayConfirmActivity, NTCPayActivity, PurchaseTypeActivity, BankingPartner, ShopListActivity and
 * CostListActivity call them. confirmSubscription opens an order ("payment_orders", state
 * "pending") with a txncode; confirmPurchase activates it only when the gateway's record of that
 * txncode and amount exists in "gateway_payments", which only a test's own call (or the telecom
 * charge below, from a balance a test set in "telecom_balances") writes. An active order adds the
 * package's subjects to "eclass_subscriptions" (read by the e-class subjects and chapters).
 */
public class PaymentHandler implements StubServer.Endpoints {

    private static final String PACKAGES = StubServer.API + "elearning/packages/";
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Override
    public void register(StubServer server) {
        server.route(PACKAGES + "getPackages", this::packages);
        server.route(PACKAGES + "getPackageRates", this::rates);
        server.route(PACKAGES + "getPackageSubjects", this::packageSubjects);
        server.route(PACKAGES + "getTelecomPackages", this::telecomPackages);
        server.route(PACKAGES + "confirmSubscription", this::confirmSubscription);
        server.route(PACKAGES + "confirmPurchase", this::confirmPurchase);
        server.route(PACKAGES + "sendntcotp", this::sendOtp);
        server.route(PACKAGES + "generateNcellOtp", this::sendOtp);
        server.route(PACKAGES + "verifyotp", this::verifyOtp);
        server.route(PACKAGES + "verifyNcellOtp", this::verifyOtp);
        server.route(PACKAGES + "chargeNcellUser", (request, store) -> Answers.error("Please verify your number with an OTP."));
        server.route(StubServer.API + "setup/setup/parent_register/assignVoucher", this::assignVoucher);
        server.route(StubServer.API + "school/retailer/getBankPartners", this::banks);
        server.route(StubServer.API + "school/retailer/getShopList", this::shops);
        server.route(StubServer.API + "elearning/eclassorder/studentApi/getEclassPackages", this::costPlans);
    }

    /** classid (blank: the caller's class); packagecategory is the payment way, all packages serve it. */
    private Object packages(Request request, Store store) {
        JsonObject user = CreationHandler.caller(request, store);
        if (user == null) {
            return Answers.error("Please log in again.");
        }
        String classId = request.param("classid").trim().isEmpty() ? text(user, "classid") : request.param("classid").trim();
        JsonArray list = new JsonArray();
        for (JsonObject row : store.where("payment_packages", "classid", classId)) {
            list.add(row);
        }
        return list.size() == 0 ? Answers.error("No package for this class yet.") : Answers.success("Packages", "data", list);
    }

    private Object rates(Request request, Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject row : store.where("payment_package_rates", "packageid", request.param("packageid"))) {
            list.add(row);
        }
        return list.size() == 0 ? Answers.error("No rates for this package.") : Answers.success("Rates", "data", list);
    }

    private Object packageSubjects(Request request, Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject subject : store.where("subjects", "classid", request.param("Classid"))) {
            list.add(subject);
        }
        return Answers.success("Subjects", "data", list);
    }

    /** The class's telecom packages grouped by operator. */
    private Object telecomPackages(Request request, Store store) {
        JsonObject groups = new JsonObject();
        groups.add("ntc", new JsonArray());
        groups.add("ncell", new JsonArray());
        for (JsonObject row : store.where("telecom_packages", "classid", request.param("Classid"))) {
            groups.getAsJsonArray(text(row, "operator")).add(row);
        }
        JsonObject answer = Answers.success("Packages", "response", groups);
        answer.add("data", groups); // the purchase prompt (ConfirmDialog) reads them under "data"
        return answer;
    }

    /**
     * Opens an order for packageid/noofdays at the listed amount (a package rate, or a telecom
     * package of its own table); answers its txncode.
     */
    private Object confirmSubscription(Request request, Store store) {
        JsonObject user = CreationHandler.caller(request, store);
        JsonObject rate = null;
        java.util.List<JsonObject> rows = store.where("payment_package_rates", "packageid", request.param("packageid"));
        rows.addAll(store.where("telecom_packages", "packageid", request.param("packageid")));
        for (JsonObject row : rows) {
            if (text(row, "noofdays").equals(request.param("noofdays"))) {
                rate = row;
            }
        }
        if (user == null || rate == null) {
            return Answers.error("This package cannot be bought.");
        }
        String student = request.param("studentuserid").trim();
        JsonObject order = new JsonObject();
        order.addProperty("txncode", "TXN" + store.newId());
        order.addProperty("userid", student.isEmpty() ? text(user, "userid") : student);
        order.addProperty("packageid", text(rate, "packageid"));
        order.addProperty("noofdays", text(rate, "noofdays"));
        order.addProperty("amount", text(rate, "prate"));
        order.addProperty("type", request.param("type"));
        order.addProperty("state", "pending");
        store.add("payment_orders", order);
        JsonObject data = new JsonObject();
        data.addProperty("txncode", text(order, "txncode"));
        if (!request.param("type").equals("NCELL")) {
            // Ncell's is the subscriber's number found by header enrichment, which no request here carries.
            data.addProperty("busicode", "BUSI-" + text(rate, "packageid"));
        }
        if (request.param("type").equals("IME")) {
            // What the IME wallet needs for this order (the staging wallet: env "dev").
            JsonObject ime = new JsonObject();
            ime.addProperty("env", "dev");
            ime.addProperty("token", "IME-" + text(order, "txncode"));
            ime.addProperty("merchantcode", "MIDAS");
            ime.addProperty("merchantname", "MiDas eCLASS");
            ime.addProperty("module", "MIDAS");
            ime.addProperty("remarks", text(rate, "title"));
            ime.addProperty("prodcode", text(rate, "pkgcode"));
            ime.addProperty("transactionid", text(order, "txncode"));
            data.add("imepay", ime);
        }
        return Answers.success("Order created", "data", data);
    }

    /** Activates the caller's order once the gateway's record of its payment is there. */
    private Object confirmPurchase(Request request, Store store) {
        JsonObject order = store.find("payment_orders", "txncode", request.param("txncode"));
        if (order == null) {
            return Answers.error("No such order.");
        }
        if (!text(order, "state").equals("paid")) {
            JsonObject paid = store.find("gateway_payments", "txncode", text(order, "txncode"));
            if (paid == null || !text(paid, "amount").equals(text(order, "amount"))) {
                return Answers.error("Payment not received. Your package is not active.");
            }
            order.addProperty("state", "paid");
            subscribe(store, text(order, "userid"), store.find("payment_packages", "packageid", text(order, "packageid")),
                    Long.parseLong(text(order, "noofdays")));
        }
        return Answers.success("Your package is active now.");
    }

    /** One subscription per subject and feature of the package, until the end of its days. */
    private static void subscribe(Store store, String userId, JsonObject pkg, long days) {
        for (JsonElement subject : pkg.getAsJsonArray("subjectids")) {
            for (JsonElement feature : pkg.getAsJsonArray("featurecodes")) {
                JsonObject row = new JsonObject();
                row.addProperty("userid", userId);
                row.addProperty("subjectid", subject.getAsString());
                row.addProperty("subscriptiontype", feature.getAsString());
                row.addProperty("expirydate", System.currentTimeMillis() + days * DAY);
                store.add("eclass_subscriptions", row);
            }
        }
    }

    /** An OTP to the mobile (mdn) for the order; "response" (NTC) / "requesttoken" (Ncell) is the reference to send back. */
    private Object sendOtp(Request request, Store store) {
        String mobile = request.param("mdn").trim();
        JsonObject order = store.find("payment_orders", "txncode", request.param("txncode"));
        if (!mobile.matches("9\\d{9}") || order == null) {
            return Answers.error("Invalid mobile number");
        }
        JsonObject otp = new JsonObject();
        otp.addProperty("trid", "TR" + store.newId());
        otp.addProperty("mdn", mobile);
        otp.addProperty("txncode", text(order, "txncode"));
        otp.addProperty("code", String.valueOf(10000 + Math.abs(mobile.hashCode()) % 90000));
        store.add("telecom_otps", otp);
        JsonObject answer = Answers.success("OTP sent to " + mobile);
        answer.addProperty("response", text(otp, "trid"));
        answer.addProperty("requesttoken", text(otp, "trid"));
        return answer;
    }

    /** Right OTP: charges the order's amount from the number's balance, if it holds enough. */
    private Object verifyOtp(Request request, Store store) {
        JsonObject otp = store.find("telecom_otps", "trid", request.param("trid"));
        if (otp == null || !text(otp, "code").equals(request.param("otp").trim())) {
            return Answers.error("Invalid OTP code");
        }
        JsonObject order = store.find("payment_orders", "txncode", text(otp, "txncode"));
        JsonObject balance = store.find("telecom_balances", "mdn", text(otp, "mdn"));
        double amount = Double.parseDouble(text(order, "amount"));
        if (balance == null || Double.parseDouble(text(balance, "balance")) < amount) {
            return Answers.error("Insufficient balance.");
        }
        balance.addProperty("balance", String.valueOf(Double.parseDouble(text(balance, "balance")) - amount));
        JsonObject paid = new JsonObject();
        paid.addProperty("txncode", text(order, "txncode"));
        paid.addProperty("amount", text(order, "amount"));
        store.add("gateway_payments", paid);
        return Answers.success("Transaction Completed.");
    }

    /** A valid unused voucher subscribes the caller to its package. */
    private Object assignVoucher(Request request, Store store) {
        JsonObject user = CreationHandler.caller(request, store);
        JsonObject voucher = store.find("vouchers", "vouchercode", request.param("vouchercode").trim());
        if (user == null || voucher == null) {
            return Answers.error("Invalid Voucher Number");
        }
        if (!text(voucher, "usedby").isEmpty()) {
            return Answers.error("This voucher has already been used.");
        }
        voucher.addProperty("usedby", text(user, "userid"));
        JsonObject pkg = store.find("payment_packages", "packageid", text(voucher, "packageid"));
        subscribe(store, text(user, "userid"), pkg, Long.parseLong(text(voucher, "noofdays")));
        return Answers.success("Your voucher is accepted. <b>" + text(pkg, "packagename") + "</b> is active now.");
    }

    private Object banks(Request request, Store store) {
        return Answers.success("Banks", "banks", store.table("bank_partners"));
    }

    /** Shops of the district (iscod: only those taking cash on delivery). */
    private Object shops(Request request, Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject shop : request.param("districtid").trim().isEmpty() ? store.where("shops", "cod", "1")
                : store.where("shops", "districtid", request.param("districtid"))) {
            if (!request.param("iscod").equals("true") || text(shop, "cod").equals("1")) {
                list.add(shop);
            }
        }
        return list.size() == 0 ? Answers.error("No shop near you yet.") : Answers.success("Shops", "shops", list);
    }

    private Object costPlans(Request request, Store store) {
        return Answers.success("Plans", "response", store.table("eclass_cost_plans"));
    }

    private static String text(JsonObject record, String field) {
        return CreationHandler.text(record, field);
    }
}
