// The stand-in's fee part (see SchoolServer): each child's fee installments, from which it works
// out the accounts' balances and what is due now, the fee by installment and by due date, the dues
// to pay (with an offer's discount); the payments made, receipt requests, offers and the impress
// account.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

class FeeApi {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private final SchoolServer server;

    FeeApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/GetFeeAccounts", r -> {
            JsonElement installments = server.perStudent(r, "feeStructure");
            if (installments == null) {
                return null;
            }
            JsonArray accounts = new JsonArray();
            for (JsonElement a : server.list("feeAccounts")) {
                JsonObject account = a.getAsJsonObject().deepCopy();
                double balance = 0, dueNow = 0;
                String dueDate = "";
                Map<String, Double> types = new LinkedHashMap<>();
                for (JsonElement i : installments.getAsJsonArray()) {
                    JsonObject installment = i.getAsJsonObject();
                    if (installment.get("FeeAccountId").getAsInt() != account.get("FeeAccountId").getAsInt()) {
                        continue;
                    }
                    double left = balance(installment);
                    balance += left;
                    if (left > 0 && !LocalDate.parse(installment.get("DueDate").getAsString(), DATE).isAfter(LocalDate.now())) {
                        dueNow += left;
                        dueDate = dueDate.isEmpty() ? installment.get("DueDate").getAsString() : dueDate;
                    }
                    for (JsonElement f : installment.getAsJsonArray("Fees")) {
                        types.merge(f.getAsJsonObject().get("FeeType").getAsString(), amounts(f.getAsJsonObject(), 0)[2], Double::sum);
                    }
                }
                JsonArray feeTypes = new JsonArray();
                types.forEach((type, left) -> {
                    JsonObject feeType = new JsonObject();
                    feeType.addProperty("FeeType", type);
                    feeType.addProperty("Balance", left);
                    feeTypes.add(feeType);
                });
                account.addProperty("FeeAccountBalance", balance);
                account.addProperty("ImmediateBalance", dueNow);
                account.addProperty("DueDate", dueDate);
                account.add("FeeTypes", feeTypes);
                accounts.add(account);
            }
            return accounts;
        });
        server.route("/api/GetInstallmentWiseFeeDetails", r -> grouped(r, "InstallmentName"));
        server.route("/api/GetDueDateWiseFeeDetails", r -> grouped(r, "DueDate"));
        server.route("/api/GetFeeDues", r -> dues(r, r.get("FeeAccountID"), 0));
        server.route("/api/GetOfferFeeDues", r -> {
            JsonElement offers = server.perStudent(r, "feeOffers");
            if (offers != null) {
                for (JsonElement o : offers.getAsJsonArray()) {
                    JsonObject offer = o.getAsJsonObject();
                    if (offer.get("FeeTotalPaidConcessionSettingID").getAsString().equals(r.get("ConcessionSettingID"))) {
                        return dues(r, offer.get("FeeAccountId").getAsString(), offer.get("DiscountPercent").getAsDouble());
                    }
                }
            }
            return null;
        });
        server.route("/api/GetFeeTransactions", r -> server.perStudent(r, "feeTransactions"));
        server.route("/api/GetFeeOffers", r -> server.perStudent(r, "feeOffers"));
        server.route("/api/GetImpressAccount", r -> server.perStudent(r, "impress"));
        server.route("/api/SendFeeReceipt", r -> {
            if (!server.authorized(r) || r.get("ReceiptNo").isEmpty()) {
                return SchoolServer.status(0, "The receipt could not be sent");
            }
            server.save(r, "receiptRequests", "ReceiptNo", "UserID");
            JsonObject parent = server.find("parents", "UserId", r.get("UserID"));
            return SchoolServer.status(1, "The receipt " + r.get("ReceiptNo") + " has been sent to " + server.text(parent, "FatherEmail"));
        });
    }

    /** A fee's amount to pay (less the discount, and less the extra percent off), paid and balance. */
    private static double[] amounts(JsonObject fee, double percentOff) {
        double toPay = fee.get("AmountToBePaid").getAsDouble() * (1 - percentOff / 100) - fee.get("Discount").getAsDouble();
        double paid = fee.get("AmountPaid").getAsDouble();
        return new double[]{toPay, paid, toPay - paid};
    }

    /** What is left to pay of the installment. */
    private static double balance(JsonObject installment) {
        double sum = 0;
        for (JsonElement f : installment.getAsJsonArray("Fees")) {
            sum += amounts(f.getAsJsonObject(), 0)[2];
        }
        return sum;
    }

    /** The child's fee grouped by installment or by due date, with each group's fee types. */
    private JsonElement grouped(SchoolServer.Request r, String key) {
        JsonElement installments = server.perStudent(r, "feeStructure");
        if (installments == null) {
            return null;
        }
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement i : installments.getAsJsonArray()) {
            JsonObject installment = i.getAsJsonObject();
            JsonObject group = groups.computeIfAbsent(installment.get(key).getAsString(), name -> {
                JsonObject g = new JsonObject();
                g.addProperty(key, name);
                g.addProperty("AmountToBePaid", 0.0);
                g.addProperty("Paid", 0.0);
                g.addProperty("Balance", 0.0);
                g.add("FeeTypeWiseFeeDetails", new JsonArray());
                return g;
            });
            for (JsonElement f : installment.getAsJsonArray("Fees")) {
                double[] a = amounts(f.getAsJsonObject(), 0);
                JsonObject type = new JsonObject();
                type.add("FeeType", f.getAsJsonObject().get("FeeType"));
                type.addProperty("AmountToBePaid", a[0]);
                type.addProperty("Paid", a[1]);
                type.addProperty("Balance", a[2]);
                group.getAsJsonArray("FeeTypeWiseFeeDetails").add(type);
                group.addProperty("AmountToBePaid", group.get("AmountToBePaid").getAsDouble() + a[0]);
                group.addProperty("Paid", group.get("Paid").getAsDouble() + a[1]);
                group.addProperty("Balance", group.get("Balance").getAsDouble() + a[2]);
            }
        }
        JsonArray answer = new JsonArray();
        groups.values().forEach(answer::add);
        return answer;
    }

    /** The installments of the account with something left to pay, with the fee types' amounts as text. */
    private JsonElement dues(SchoolServer.Request r, String accountId, double percentOff) {
        JsonElement installments = server.perStudent(r, "feeStructure");
        if (installments == null) {
            return null;
        }
        JsonArray dues = new JsonArray();
        for (JsonElement i : installments.getAsJsonArray()) {
            JsonObject installment = i.getAsJsonObject();
            if (!installment.get("FeeAccountId").getAsString().equals(accountId) || balance(installment) <= 0) {
                continue;
            }
            JsonObject due = new JsonObject();
            due.add("InstallmentName", installment.get("InstallmentName"));
            due.add("FreezeBit", installment.get("FreezeBit"));
            JsonArray details = new JsonArray();
            for (JsonElement f : installment.getAsJsonArray("Fees")) {
                JsonObject fee = f.getAsJsonObject();
                double[] a = amounts(fee, percentOff);
                JsonObject detail = new JsonObject();
                detail.add("FeeType", fee.get("FeeType"));
                detail.addProperty("AmountToBePaid", String.valueOf(fee.get("AmountToBePaid").getAsDouble()));
                detail.addProperty("Discount", String.valueOf(fee.get("AmountToBePaid").getAsDouble() - a[0]));
                detail.addProperty("AmountPaid", String.valueOf(a[1]));
                detail.addProperty("Balance", String.valueOf(a[2]));
                detail.addProperty("FineAmount", String.valueOf(fee.get("FineAmount").getAsDouble()));
                detail.add("GstPercentage", fee.get("GstPercentage"));
                details.add(detail);
            }
            due.add("FeeDuesDetails", details);
            dues.add(due);
        }
        return dues;
    }
}
