package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The clinic's content (CMS): the home sections with a preview of their items, a section's items
 * paged, the view counts, the FAQ, the testimonials, the content version and the contacts.
 */
class CmsApi {

    /** Items of a section the home page shows; "view more" lists them all. */
    static final int PREVIEW = 3;

    static void register(Backend backend) {
        Data data = backend.data;
        backend.route("GET", "/Hospital_api/getHospitalSections", call -> {
            JsonObject page = answer(data.object("cms").deepCopy());
            JsonArray sections = new JsonArray();
            for (JsonElement element : data.list("cms_sections")) {
                JsonObject section = element.getAsJsonObject().deepCopy();
                section.add("media_links", items(data, section.get("section_id").getAsString(), 0, PREVIEW));
                sections.add(section);
            }
            page.add("data", sections);
            page.add("social_links", data.list("cms_social_links"));
            return page;
        });
        backend.route("GET", "/Hospital_api/getSectionContent", call -> {
            JsonObject page = answer(new JsonObject());
            page.add("data", items(data, call.query.get("section_id"),
                    Integer.parseInt(call.query.getOrDefault("offset", "0")), Integer.parseInt(call.query.getOrDefault("limit", "10"))));
            return page;
        });
        backend.route("GET", "/Hospital_api/updateViewCount", call -> {
            JsonObject item = data.find("cms_content", "unique_cont_id", call.query.get("content_id"));
            if (item == null) {
                throw new Backend.ApiError(404, "CMS404", "not found:::No such content");
            }
            synchronized (data) {
                item.addProperty("content_view_count", String.valueOf(item.get("content_view_count").getAsInt() + 1));
            }
            return answer(new JsonObject());
        });
        backend.route("GET", "/Hospital_api/getHospitalFaq", call -> {
            JsonObject page = answer(new JsonObject());
            page.add("faq", data.list("faq"));
            return page;
        });
        backend.route("GET", "/Hospital_api/getHospitalTestimonial", call -> {
            JsonObject page = answer(new JsonObject());
            page.add("faq", data.list("testimonials"));
            return page;
        });
        backend.route("GET", "/Hospital_api/getCurrentVersion", call -> {
            JsonObject version = new JsonObject();
            version.add("version_count", data.object("cms").get("version_count"));
            return version;
        });
        backend.route("GET", "/hospital_api/getHospitalContacts", call -> answer(data.object("hospital_contacts").deepCopy()));
    }

    private static JsonObject answer(JsonObject body) {
        body.addProperty("status", true);
        return body;
    }

    /** The section's items from the offset, at most limit of them. */
    private static JsonArray items(Data data, String sectionId, int offset, int limit) {
        JsonArray items = new JsonArray();
        int index = 0;
        synchronized (data) {
            for (JsonElement element : data.list("cms_content")) {
                if (element.getAsJsonObject().get("section_id").getAsString().equals(sectionId)
                        && index++ >= offset && items.size() < limit) {
                    items.add(element.deepCopy());
                }
            }
        }
        return items;
    }
}
