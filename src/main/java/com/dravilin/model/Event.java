/*
 * Holds one scheduled event's display data: a title, a description, an optional second title and
 * description, a date label, a place, a background colour and an image resource id. It also
 * supplies a fixed list of eight of them. Fields carry Jackson names, so an Event can be filled
 * from JSON with unknown keys ignored, but loadData builds every entry by hand through the
 * setters. Some entries store -1 in place of a drawable id, and some leave place, description or
 * the second title and description unset, so those read back as null.
 */
package com.dravilin.model;

import com.dravilin.R;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown JSON keys are skipped rather than failing the read, so a payload may carry fields this
 * class does not know.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Event {
    @JsonProperty("title")
    private String title;
    @JsonProperty("title2")
    private String title2;
    @JsonProperty("description")
    private String description;
    @JsonProperty("description2")
    private String description2;
    @JsonProperty("dateString")
    private String dateString;
    @JsonProperty("place")
    private String place;
    @JsonProperty("colorHex")
    private String colorHex;
    /**
     * The JSON key is image, but the value is held as an int Android resource id; loadData fills
     * it from R.drawable, or with -1 for an entry that has no picture.
     */
    @JsonProperty("image")
    private int imgResId;

    public static final String PRIVATE = "private";

    /**
     * No-argument constructor that leaves every String null and the image id 0; Jackson uses it to
     * create instances before filling fields, and loadData starts each entry from it.
     */
    public Event(){

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColorHex() {
        return colorHex;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    /**
     * Returns a new list on every call, so a caller can change it without affecting later calls.
     * The eight entries come back in the fixed order they are added below, and nothing sorts them.
     */
    public static ArrayList<Event> loadData(){

        ArrayList<Event> arrEvents = new ArrayList<>();

        // 1st event

        Event event = new Event();
        event.setDateString("24th Sep");
        event.setTitle("Carnival Day");
        event.setPlace("5-star hotel");
        event.setDescription("Our festival begins on this day. We have stall games for the first half of the day, followed by the Torture Event and the Band Event. Tsunami 2018 will host a Bollywood Night for the 2,000+ attendees, from 8pm onwards.");
        // Colour is kept as a #RRGGBB text string, not a parsed int, so whoever applies it has to
        // parse it first.
        event.setColorHex("#FFEBEE");
        event.setImgResId(R.drawable.photo_carnival_day);
        arrEvents.add(event);

        // 2nd event

        event = new Event();
        event.setDateString("25th Sep");
        event.setTitle("Youth Parliament");
        event.setPlace("Lala College Auditorium");
        event.setDescription("Debates will be conducted between 26 participating colleges on important issues that our country and the world is currently facing.");
        // Only this entry sets the second title and description; in every other entry both stay
        // null, so code that reads them has to handle null.
        event.setTitle2("Night Event");
        event.setDescription2("The them for the night event is Neon. Classrooms of Lala College will be decorated and transformed into an Inter-Galactic Space Theme. Attendees of the event will have to complete tasks and get clues which will help them for the next day.");
        event.setColorHex("#EDE7F6");
        event.setImgResId(R.drawable.photo_youth_parliament);
        arrEvents.add(event);

        // 3rd event

        event = new Event();
        event.setDateString("26th Sep");
        event.setTitle("Treasure Hunt");
        event.setPlace("Essel World");
        event.setDescription("Tsunami 2018 is the only festival that spares no expense when it comes to Treasure Hunt. Tsunami 2018 hosts its Treasure Hunt at Essel World, provides tickets and transportation to the 1,000+ attendees of this event, and ensures that everyone has a gala time deciphering clues.");
        event.setColorHex("#E8EAF6");
        event.setImgResId(R.drawable.photo_treasure_hunt);
        arrEvents.add(event);

        // 4th event

        event = new Event();
        // This entry sets no description, so getDescription returns null for it.
        event.setDateString("27th Sep");
        event.setTitle("Surprise Event");
        event.setPlace("Lala College");
        event.setColorHex("#E0F2F1");
        event.setImgResId(R.drawable.photo_surprise_event);
        arrEvents.add(event);

        // 5th event

        event = new Event();
        event.setDateString("28th Sep");
        event.setTitle("Mega Management Day");
        event.setPlace("Lala College");
        event.setDescription("Mega-Management is all about purchasing raw materials, processing them, packaging them and selling them at the highest price one possibly can, in a limited amount of time, with constantly fluctuating prices. 26 participating colleges will be put through a chaotic environment and only the calm, composed and intelligent will emerge victorious.");
        event.setColorHex("#F1F8E9");
        // -1 marks that this entry has no picture; it is not a drawable id, so code that loads the
        // image has to check for it before using it as a resource.
        event.setImgResId(-1);
        arrEvents.add(event);

        // 6th event

        event = new Event();
        event.setDateString("29th Sep");
        event.setTitle("Sports Day");
        event.setPlace("Priyadarshini Park");
        event.setDescription("Sports Day is conducted at PDP with a litany of events lined up - tug of war, 100m, 200m, 400m, 1200m, football, high jump, long jump, etc.");
        event.setColorHex("#EFEBE9");
        event.setImgResId(R.drawable.photo_sports_day);
        arrEvents.add(event);

        // 7th event

        event = new Event();
        // This entry sets only the date label, title, colour and image, leaving place and
        // description null.
        event.setDateString("30th Sep");
        event.setTitle("Buffer Day");
        event.setColorHex("#ECEFF1");
        event.setImgResId(-1);
        arrEvents.add(event);

        // 8th event

        event = new Event();
        event.setDateString("1st Oct");
        event.setTitle("Cultural Day");
        event.setPlace("Lala College Auditorium");
        event.setDescription("Cultural Day is the final day of Tsunami 2018. Dance and Fashion Show are the main events that will be conducted on this day. 26 participating colleges amp up the glitz and the glamour, and compete for the top spot. Footfall for this event is 2,000+ students. Movie promotions also occur on this day, along with a list of celebrities streaming in to judge the events.");
        event.setColorHex("#FBE9E7");
        event.setImgResId(R.drawable.photo_cultural_day);
        arrEvents.add(event);

        return arrEvents;
    }
}
