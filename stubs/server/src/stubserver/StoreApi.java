// The stand-in's school store part (see SchoolServer): the categories of items sold on their own
// (groups -> items -> colours -> sizes), each child's cart of them, the size charts, the kits of the
// child's class for each academic year with what the child has bought, a kit's items by category
// or a category's items by vendor, the kit display settings of the child's class and the store's
// notifications. Buying and paying come with the store's ordering part.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

class StoreApi {
    private final SchoolServer server;

    StoreApi(SchoolServer server) {
        this.server = server;
    }

    void register() {
        server.route("/api/GetSchoolStoreCategories", r -> {
            if (server.student(r) == null) {
                return null;
            }
            JsonArray categories = new JsonArray();
            for (JsonElement c : server.list("storeCategories")) {
                JsonObject category = new JsonObject();
                category.add("SchoolStoreSubCategoryID", c.getAsJsonObject().get("SchoolStoreSubCategoryID"));
                category.add("SchoolStoreSubCategoryName", c.getAsJsonObject().get("SchoolStoreSubCategoryName"));
                int items = 0;
                for (JsonElement group : c.getAsJsonObject().getAsJsonArray("Groups")) {
                    items += group.getAsJsonObject().getAsJsonArray("SchoolStoreItems").size();
                }
                category.addProperty("ItemsCount", items);
                categories.add(category);
            }
            return categories;
        });
        server.route("/api/GetSchoolStoreSubCategoryItems", r -> {
            JsonObject category = server.student(r) == null ? null : server.find("storeCategories", "SchoolStoreSubCategoryID", r.get("SchoolStoreSubCategoryID"));
            return category == null ? null : category.get("Groups");
        });
        server.route("/api/GetSchoolStoreCartItems", r -> {
            JsonObject student = server.student(r);
            if (student == null || !server.text(student, "StudentGUID").equals(r.get("StudentGUID"))) {
                return null;
            }
            JsonArray lines = new JsonArray();
            for (JsonElement l : server.records("storeCart")) {
                if (server.text(l.getAsJsonObject(), "StudentEnrollmentID").equals(r.get("StudentEnrollmentID"))) {
                    lines.add(line(l.getAsJsonObject()));
                }
            }
            return lines;
        });
        server.route("/api/SaveSchoolStoreCartItems", r -> {
            if (server.student(r) == null || size(r.get("ItemID")) == null) {
                return new SchoolServer.Reply(200, "text/plain", "0");
            }
            JsonArray cart = server.records("storeCart");
            cart.remove(mine(cart, "ItemID", r));
            if (Integer.parseInt(r.get("Quantity")) > 0) {
                JsonObject l = new JsonObject();
                l.addProperty("CartID", server.nextId());
                l.addProperty("StudentEnrollmentID", r.get("StudentEnrollmentID"));
                l.addProperty("ItemID", r.get("ItemID"));
                l.addProperty("Quantity", Integer.parseInt(r.get("Quantity")));
                cart.add(l);
            }
            return new SchoolServer.Reply(200, "text/plain", "1");
        });
        server.route("/api/GetSchoolStoreCategorySizeChart", r -> {
            if (!server.authorized(r)) {
                return null;
            }
            JsonElement chart = server.data().getAsJsonObject("storeSizeCharts").get(r.get("SchoolStoreItemCategoryID"));
            return chart == null ? new JsonObject() : chart;
        });
        server.route("/api/GetSchoolStoreKitDisplaySettings", r -> {
            JsonObject student = server.student(r);
            return student == null ? null : server.data().getAsJsonObject("storeKitSettings").get(server.text(student, "ClassID"));
        });
        server.route("/api/GetSchoolStoreAcademicYearWiseKits", r -> {
            JsonObject student = server.student(r);
            if (student == null) {
                return null;
            }
            JsonArray years = new JsonArray();
            for (JsonElement y : server.list("storeAcademicYears")) {
                JsonObject year = y.getAsJsonObject().deepCopy();
                year.add("ClassID", student.get("ClassID"));
                JsonArray kits = new JsonArray();
                for (JsonElement k : server.list("storeKits")) {
                    JsonObject kit = k.getAsJsonObject();
                    if (server.text(kit, "ClassID").equals(server.text(student, "ClassID")) && server.text(kit, "AcademicYearID").equals(server.text(year, "AcademicYearID"))) {
                        kits.add(kitRow(student, kit));
                    }
                }
                year.addProperty("Status", kits.size() > 0 ? 1 : 0);
                year.addProperty("Message", kits.size() > 0 ? "" : "Kits are not yet published for " + server.text(year, "AcademicYear"));
                year.add("Kits", kits);
                years.add(year);
            }
            return years;
        });
        server.route("/api/GetSchoolStoreKitItems", r -> kitCategories(r, (c, category) -> category.add("SchoolStoreItems", c.get("Items"))));
        server.route("/api/GetSchoolStoreKitCategories", r -> kitCategories(r, (c, category) -> {
            category.add("SchoolStoreSubCategoryID", c.get("SchoolStoreSubCategoryID"));
            category.addProperty("ItemsCount", c.getAsJsonArray("Items").size());
            JsonObject bought = purchase(r.get("StudentEnrollmentID"), r.get("SchoolStoreItemGroupID"), server.text(c, "SchoolStoreSubCategoryID"));
            category.addProperty("IsPurchased", bought == null ? 0 : 1);
            category.addProperty("PaymentModeID", bought == null ? 0 : bought.get("PaymentModeID").getAsInt());
        }));
        server.route("/api/GetSchoolStoreKitCatVendorItems", r -> {
            JsonObject kit = kit(r);
            if (kit == null || !server.text(kit, "AssignedLevel").equals(r.get("AssignedLevel"))) {
                return null;
            }
            for (JsonElement c : kit.getAsJsonArray("Categories")) {
                if (!server.text(c.getAsJsonObject(), "SchoolStoreSubCategoryID").equals(r.get("SchoolStoreSubCategoryID"))) {
                    continue;
                }
                Map<String, JsonObject> vendors = new LinkedHashMap<>();
                for (JsonElement item : c.getAsJsonObject().getAsJsonArray("Items")) {
                    JsonObject firstSize = item.getAsJsonObject().getAsJsonArray("schoolStoreItemSizes").get(0).getAsJsonObject();
                    JsonObject vendor = vendors.computeIfAbsent(server.text(firstSize, "VendorName"), name -> {
                        JsonObject v = new JsonObject();
                        v.addProperty("VendorName", name);
                        v.add("VendorID", firstSize.get("VendorID"));
                        v.add("schoolStoreItems", new JsonArray());
                        return v;
                    });
                    vendor.getAsJsonArray("schoolStoreItems").add(item);
                }
                JsonArray answer = new JsonArray();
                vendors.values().forEach(answer::add);
                return answer;
            }
            return null;
        });
        server.route("/api/DeleteSchoolStoreCartItem", r -> {
            JsonArray cart = server.records("storeCart");
            return new SchoolServer.Reply(200, "text/plain", cart.remove(mine(cart, "CartID", r)) ? "1" : "0");
        });
        server.route("/api/GetSchoolStoreDeliveryCharges", r -> server.student(r) == null ? null : server.data().get("storeDeliveryCharges"));
        server.route("/api/GetSchoolStoreAddresses", r -> {
            if (server.student(r) == null) {
                return null;
            }
            JsonArray addresses = new JsonArray();
            for (JsonElement a : server.list("storeAddresses")) {
                if (server.text(a.getAsJsonObject(), "StudentEnrollmentID").equals(r.get("StudentEnrollmentID"))) {
                    addresses.add(a);
                }
            }
            return addresses;
        });
        server.route("/api/SaveSchoolStoreAddress", r -> {
            if (server.student(r) == null) {
                return new SchoolServer.Reply(200, "text/plain", "0");
            }
            JsonObject address = address(r);
            if (address == null) {
                if (!r.get("SchoolStoreStudentAddressDetailsID").equals("0")) {
                    return new SchoolServer.Reply(200, "text/plain", "0");
                }
                address = new JsonObject();
                address.addProperty("SchoolStoreStudentAddressDetailsID", server.nextId());
                address.addProperty("StudentEnrollmentID", r.get("StudentEnrollmentID"));
                server.list("storeAddresses").add(address);
            }
            for (String field : new String[]{"AddressTitle", "FirstName", "LastName", "MobileNo", "Address1", "Address2", "SelectedLocality",
                    "CityName", "StateName", "Pincode"}) {
                if (!r.get(field).isEmpty() || !address.has(field)) {
                    address.addProperty(field, r.get(field));
                }
            }
            address.addProperty("Latitude", Double.parseDouble(r.get("Latitude")));
            address.addProperty("Langitude", Double.parseDouble(r.get("Langitude")));
            return new SchoolServer.Reply(200, "text/plain", "1");
        });
        server.route("/api/DeleteSchoolStoreAddressById", r -> {
            JsonObject address = address(r);
            if (address == null) {
                return new SchoolServer.Reply(200, "text/plain; charset=utf-8", "The address could not be deleted");
            }
            server.list("storeAddresses").remove(address);
            return new SchoolServer.Reply(200, "text/plain; charset=utf-8", "Address deleted");
        });
        server.route("/api/SaveSchoolStoreSale", r -> {
            JsonObject address = address(r);
            JsonArray items = JsonParser.parseString(r.get("Items")).getAsJsonArray();
            if (address == null || items.size() == 0) {
                return null;
            }
            JsonObject charges = server.data().getAsJsonObject("storeDeliveryCharges");
            double total = charges.get("DeliveryCharges").getAsDouble();
            for (JsonElement item : items) {
                total += item.getAsJsonObject().get("Total").getAsDouble() + item.getAsJsonObject().get("Gst").getAsDouble();
            }
            boolean kit = r.get("IsKit").equals("1");
            boolean cash = r.get("IsCashDelivery").equals("1");
            int saleId = server.nextId();
            JsonObject order = address.deepCopy();
            order.addProperty("SchoolStoreSaleID", saleId);
            order.addProperty("TransactionID", "SS" + saleId);
            order.addProperty("AcademicYearID", Integer.parseInt(r.get("AcademicYearID")));
            order.addProperty("IsKit", kit);
            JsonObject group = server.find("storeKits", "SchoolStoreItemGroupID", r.get("SchoolStoreItemGroupID"));
            order.addProperty("KitName", group == null ? "" : server.text(group, "KitName"));
            order.addProperty("SaleTotal", total);
            order.add("DeliveryCharges", charges.get("DeliveryCharges"));
            order.add("DeliveryChargesDisplayName", charges.get("DeliveryChargesDisplayName"));
            order.addProperty("Date", new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(new java.util.Date()));
            order.addProperty("IsCashDelivery", cash);
            order.addProperty("PaymentTypeText", cash ? "Cash On Delivery" : "Online");
            order.addProperty("PaymentModeID", 0);
            order.addProperty("OrderStatusID", 1);
            order.addProperty("OrderStatus", "Confirmed");
            order.addProperty("ReceiptNo", "");
            order.addProperty("PaidDate", "");
            order.addProperty("Waybill", "");
            order.add("Vendors", vendors(saleId, items));
            server.records("storeOrders").add(order);
            if (kit) {
                JsonObject purchase = new JsonObject();
                purchase.addProperty("StudentEnrollmentID", r.get("StudentEnrollmentID"));
                purchase.addProperty("SchoolStoreItemGroupID", Integer.parseInt(r.get("SchoolStoreItemGroupID")));
                purchase.addProperty("SchoolStoreSubCategoryID", r.get("SchoolStoreSubCategoryID").equals("0") ? "" : r.get("SchoolStoreSubCategoryID"));
                // Paid on delivery, or unpaid until the gateway pays (it never does here).
                purchase.addProperty("PaymentModeID", cash ? 1 : 0);
                server.list("storeKitPurchases").add(purchase);
            } else {
                JsonArray cart = server.records("storeCart");
                for (JsonElement item : items) {
                    for (int i = 0; i < cart.size(); i++) {
                        if (server.text(cart.get(i).getAsJsonObject(), "CartID").equals(server.text(item.getAsJsonObject(), "CartID"))) {
                            cart.remove(i);
                            break;
                        }
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("SchoolStoreSaleID", saleId);
            answer.addProperty("TransactionID", "SS" + saleId);
            answer.addProperty("SaleTotal", total);
            answer.addProperty("Message", "Your order SS" + saleId + (cash ? " is placed; it is paid on delivery." : " is placed; pay for it to have it sent."));
            return answer;
        });
        server.route("/api/GetMySchoolStoreOrders", r -> {
            if (server.student(r) == null) {
                return null;
            }
            JsonArray orders = new JsonArray();
            for (JsonElement o : server.records("storeOrders")) {
                if (server.text(o.getAsJsonObject(), "StudentEnrollmentID").equals(r.get("StudentEnrollmentID"))) {
                    JsonObject order = o.getAsJsonObject().deepCopy();
                    order.remove("Vendors");
                    orders.add(order);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("HasPaymentGateways", true);
            answer.add("Orders", orders);
            return answer;
        });
        server.route("/api/GetSchoolStoreOrderItems", r -> {
            JsonObject order = order(r);
            return order == null ? null : order.get("Vendors");
        });
        server.route("/api/CancelSchoolStoreOrder", r -> {
            JsonObject order = order(r);
            if (order == null || order.get("PaymentModeID").getAsInt() != 0 || order.get("OrderStatusID").getAsInt() <= 0 || r.get("Reason").isBlank()) {
                return new SchoolServer.Reply(200, "text/plain; charset=utf-8", "The order could not be cancelled");
            }
            order.addProperty("OrderStatusID", 0);
            order.addProperty("OrderStatus", "Cancelled");
            order.addProperty("CancelReason", r.get("Reason"));
            return new SchoolServer.Reply(200, "text/plain; charset=utf-8", "Order " + server.text(order, "TransactionID") + " is cancelled");
        });
        server.route("/api/TrackSchoolStoreOrder", r -> {
            JsonObject order = order(r);
            return order == null || server.text(order, "Waybill").isEmpty() ? null : order.get("Tracking");
        });
        server.route("/api/GetSchoolStoreNotifications", r -> server.student(r) == null ? null : server.list("storeNotifications"));
    }

    /** The request's student's order of the request's sale id, or null. */
    private JsonObject order(SchoolServer.Request r) {
        return mine(server.records("storeOrders"), "SchoolStoreSaleID", r);
    }

    /** The request's student's record whose field has the request's value; null also when the request names no student of the school. */
    private JsonObject mine(JsonArray records, String field, SchoolServer.Request r) {
        return server.student(r) == null ? null : server.own(records, r.get("StudentEnrollmentID"), field, r.get(field));
    }

    /** An order's items as the order screens list them: by vendor and category, as the store's seeded items have them. */
    private JsonArray vendors(int saleId, JsonArray items) {
        JsonArray vendors = new JsonArray();
        for (JsonElement i : items) {
            JsonObject item = i.getAsJsonObject();
            JsonObject sold = sold(server.text(item, "ItemId"));
            JsonObject line = new JsonObject();
            line.add("ItemName", item.get("ItemName"));
            line.add("Size", item.get("Size"));
            line.add("SaleQuantity", item.get("Quantity"));
            line.addProperty("SalePrice", item.get("Total").getAsDouble() / Math.max(1, item.get("Quantity").getAsInt()));
            line.addProperty("IsGenderSpecific", item.has("Size") && !item.get("Size").isJsonNull() ? 1 : 0);
            for (String field : new String[]{"Colour", "ItemBrandName", "ImagePath"}) {
                line.add(field, sold.get(field));
            }
            JsonObject vendor = entry(vendors, "VendorName", sold, "VendorID");
            vendor.addProperty("SchoolStoreSaleID", saleId);
            vendor.addProperty("SchoolStorePaymentID", saleId);
            double amount = item.get("Total").getAsDouble() + item.get("Gst").getAsDouble();
            vendor.addProperty("TotalSaleAmount", (vendor.has("TotalSaleAmount") ? vendor.get("TotalSaleAmount").getAsDouble() : 0) + amount);
            if (!vendor.has("venderCats")) {
                vendor.add("venderCats", new JsonArray());
            }
            JsonObject cat = entry(vendor.getAsJsonArray("venderCats"), "SchoolStoreCategoryName", sold, "SchoolStoreCategoryID");
            if (!cat.has("venderitems")) {
                cat.add("venderitems", new JsonArray());
            }
            cat.getAsJsonArray("venderitems").add(line);
        }
        return vendors;
    }

    /** The entry of the list with the sold item's value of that name (and its id), added when the list has none. */
    private JsonObject entry(JsonArray list, String name, JsonObject sold, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(name).equals(sold.get(name))) {
                return e.getAsJsonObject();
            }
        }
        JsonObject entry = new JsonObject();
        entry.add(name, sold.get(name));
        entry.add(id, sold.get(id));
        list.add(entry);
        return entry;
    }

    /**
     * The vendor, category, colour, brand and picture of a size's item id, as the store's seeded
     * items have them: an item of a category of the store, or of a kit.
     */
    private JsonObject sold(String itemId) {
        JsonObject sold = new JsonObject();
        JsonObject[] found = size(itemId);
        if (found != null) {
            sold.add("VendorName", found[0].get("VendorName"));
            sold.add("VendorID", found[0].get("VendorID"));
            sold.add("SchoolStoreCategoryName", found[0].get("SchoolStoreItemCategoryName"));
            sold.add("SchoolStoreCategoryID", found[0].get("SchoolStoreItemCategoryID"));
            sold.add("Colour", found[1].get("Colour"));
            sold.add("ItemBrandName", found[2].get("BrandName"));
            sold.add("ImagePath", found[2].get("ImagePath"));
            return sold;
        }
        for (JsonElement k : server.list("storeKits")) {
            for (JsonElement c : k.getAsJsonObject().getAsJsonArray("Categories")) {
                for (JsonElement i : c.getAsJsonObject().getAsJsonArray("Items")) {
                    for (JsonElement z : i.getAsJsonObject().getAsJsonArray("schoolStoreItemSizes")) {
                        JsonObject size = z.getAsJsonObject();
                        if (server.text(size, "SchoolStoreItemID").equals(itemId)) {
                            sold.add("VendorName", size.get("VendorName"));
                            sold.add("VendorID", size.get("VendorID"));
                            sold.add("SchoolStoreCategoryName", i.getAsJsonObject().get("schoolStoreItemCategoryName"));
                            sold.add("SchoolStoreCategoryID", i.getAsJsonObject().get("schoolStoreItemCategoryId"));
                            sold.add("Colour", size.get("Colour"));
                            sold.add("ItemBrandName", size.get("BrandName"));
                            sold.add("ImagePath", i.getAsJsonObject().get("imagePath"));
                            return sold;
                        }
                    }
                }
            }
        }
        return sold;
    }

    /** The request's kit's categories, each with its name and what fill adds from the kit's category; null without the kit. */
    private JsonArray kitCategories(SchoolServer.Request r, java.util.function.BiConsumer<JsonObject, JsonObject> fill) {
        JsonObject kit = kit(r);
        if (kit == null) {
            return null;
        }
        JsonArray categories = new JsonArray();
        for (JsonElement c : kit.getAsJsonArray("Categories")) {
            JsonObject category = new JsonObject();
            category.add("SchoolStoreSubCategoryName", c.getAsJsonObject().get("SchoolStoreSubCategoryName"));
            fill.accept(c.getAsJsonObject(), category);
            categories.add(category);
        }
        return categories;
    }

    /** The request's student's address of the request's id, or null. */
    private JsonObject address(SchoolServer.Request r) {
        return mine(server.list("storeAddresses"), "SchoolStoreStudentAddressDetailsID", r);
    }

    /** A cart line with its size's item, colour, price and tax. */
    private JsonObject line(JsonObject l) {
        JsonObject[] found = size(server.text(l, "ItemID"));
        JsonObject item = found[0], colour = found[1], size = found[2];
        JsonObject line = new JsonObject();
        line.add("CartID", l.get("CartID"));
        line.add("ItemName", item.get("ItemName"));
        line.add("SchoolStoreItemCategoryID", item.get("SchoolStoreItemCategoryID"));
        line.add("ItemId", size.get("SchoolStoreItemID"));
        line.add("Quantity", l.get("Quantity"));
        line.add("Size", size.get("Size"));
        line.add("Colour", colour.get("Colour"));
        line.add("ItemPrice", size.get("ItemPrice"));
        for (String field : new String[]{"Mrp", "TaxValue", "TaxType", "TaxName", "ImagePath"}) {
            line.add(field, size.get(field));
        }
        return line;
    }

    /** The item, colour and size of a size's item id, or null. */
    private JsonObject[] size(String itemId) {
        for (JsonElement c : server.list("storeCategories")) {
            for (JsonElement g : c.getAsJsonObject().getAsJsonArray("Groups")) {
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("SchoolStoreItems")) {
                    for (JsonElement colour : i.getAsJsonObject().getAsJsonArray("SchoolStoreItemColours")) {
                        for (JsonElement size : colour.getAsJsonObject().getAsJsonArray("SchoolStoreItemSizes")) {
                            if (server.text(size.getAsJsonObject(), "SchoolStoreItemID").equals(itemId)) {
                                return new JsonObject[]{i.getAsJsonObject(), colour.getAsJsonObject(), size.getAsJsonObject()};
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The kit as the kits list shows it: its counts and amount, and whether the child bought it. */
    private JsonObject kitRow(JsonObject student, JsonObject kit) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"SchoolStoreItemGroupID", "KitName", "AssignedLevel"}) {
            row.add(field, kit.get(field));
        }
        int items = 0;
        int quantity = 0;
        double amount = 0;
        for (JsonElement c : kit.getAsJsonArray("Categories")) {
            for (JsonElement i : c.getAsJsonObject().getAsJsonArray("Items")) {
                JsonObject item = i.getAsJsonObject();
                items++;
                quantity += item.get("assignedItemQuantity").getAsInt();
                amount += item.get("assignedItemQuantity").getAsInt() * item.get("assignedItemPrice").getAsDouble();
            }
        }
        row.addProperty("TotalItems", items);
        row.addProperty("ItemQuantity", quantity);
        row.addProperty("KitAmount", amount);
        JsonObject bought = purchase(server.text(student, "StudentEnrollmentID"), server.text(kit, "SchoolStoreItemGroupID"), "");
        row.addProperty("IsPurchased", bought == null ? 0 : 1);
        row.addProperty("PaymentModeID", bought == null ? 0 : bought.get("PaymentModeID").getAsInt());
        return row;
    }

    /** The child's purchase of the kit (or of one of its categories), or null. */
    private JsonObject purchase(String student, String kitId, String categoryId) {
        for (JsonElement p : server.list("storeKitPurchases")) {
            JsonObject purchase = p.getAsJsonObject();
            if (server.text(purchase, "StudentEnrollmentID").equals(student) && server.text(purchase, "SchoolStoreItemGroupID").equals(kitId)
                    && server.text(purchase, "SchoolStoreSubCategoryID").equals(categoryId)) {
                return purchase;
            }
        }
        return null;
    }

    /** The request's kit, if it is one of the child's class. */
    private JsonObject kit(SchoolServer.Request r) {
        JsonObject student = server.student(r);
        JsonObject kit = student == null ? null : server.find("storeKits", "SchoolStoreItemGroupID", r.get("SchoolStoreItemGroupID"));
        return kit == null || !server.text(kit, "ClassID").equals(server.text(student, "ClassID")) ? null : kit;
    }
}
