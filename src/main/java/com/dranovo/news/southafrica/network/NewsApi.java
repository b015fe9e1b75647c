package com.dranovo.news.southafrica.network;

public class NewsApi {

    // The news categories; title is the category name of the feed tables' rows
    public enum Category {
        general("General"), business("Business"), sports("Sports"), health("Health"),
        entertainment("Entertainment"), technology("Technology"), science("Science"), law("Law"),
        lifeStyle("LifeStyle"), travel("Travel"), auto("Auto"), politics("Politics"), opinion("Opinion"),
        discovery("Discovery"), funny("Funny");

        public final String title;

        Category(String title) {
            this.title = title;
        }
    }
}
