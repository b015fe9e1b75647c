/*
 * Holds a static catalog of RSS news feeds in two region tables, each row a seven-element String
 * array. The slots hold, in order: a category tag, the feed URL, the source's display name, the
 * source's home page, a logo image URL or an empty string, a region tag, and a language label or
 * an empty string. The category and region slots reuse the String constants declared at the top,
 * so a row's tags match those constants with equals. The class has no methods and the tables are
 * read only by position, so every row must keep the column order. The constants must stay above
 * the tables, because Java rejects a static initializer that names, by its simple name, a static
 * field declared later in the class.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.news_rss.vietnam;

/**
 * Every member is static, so values are reached through the class name, for example
 * NewsConstant.rssUrl_ZA[0][1] for the first Eyewitness feed URL. Each field exists once per
 * loaded class.
 */
public class NewsConstant {
    /**
     * The value is all upper case, unlike most category tags. A case-sensitive equals against
     * "World" or "WorldNews" does not match it, which keeps the region tag apart from the
     * WORLDNEWS category. None of these fields is final, so a reassignment changes only the field,
     * and rows built at class initialization keep the string they were given.
     */
    public static  String WORLD = "WORLD";                  //tuple index 5
    /**
     * Used as the category of the broad news feed of most sources. The tag is chosen per row and
     * not taken from the URL: the Eyewitness category=Local feed and the finance feed of The South
     * African both carry GENERAL.
     */
    public static  String GENERAL = "General";              //tuple index 0
    /**
     * Category tag that appears in both tables, for example on the Yahoo entertainment feed and
     * the Sowetanlive entertainment section. The IOL and Independent arts feeds are filed here as
     * well.
     */
    public static  String ENTERTAINMENT = "Entertainment";
    /**
     * The field name is singular but the stored value is "Sports". Only the value ends up in rows,
     * so any match has to compare against "Sports" and not against the field's name.
     */
    public static  String SPORT = "Sports";
    /**
     * Category tag shared by newspaper technology sections and dedicated tech sites, for example
     * the TechRadar, gsmarena and hnrss rows in rssUrl_WORLD and the Memeburn and itnewsafrica
     * rows in rssUrl_ZA.
     */
    public static  String  TECHNOLOGY = "Technology";
    /**
     * Category tag covering both the science sections of general papers and whole science
     * publications, such as ScienceNews, SciTechDaily and ScienceFocus in rssUrl_WORLD and
     * AfricaScienceNews in rssUrl_ZA.
     */
    public static  String SCIENCE = "Science";
    /**
     * Category tag that also covers business opinion: the IOL business-report/opinion feed is
     * tagged BUSINESS rather than OPINION. The Young Independents your-work feed carries this tag
     * as well.
     */
    public static  String BUSINESS = "Business";
    /**
     * Category tag carried by one row in each table: the Independent education feed in
     * rssUrl_WORLD and the Mail & Guardian education section in rssUrl_ZA.
     */
    public static  String EDUCATION = "Education";
    /**
     * Category tag found only in rssUrl_WORLD, on a single row whose URL is the Independent
     * environment feed.
     */
    public static  String DISCOVERY = "Discovery";
    /**
     * Category tag given to travel sections and to feeds whose URLs name other sections, such as
     * the Mail & Guardian friday section and the buzzfeed bringme feed.
     */
    public static  String TRAVEL = "Travel";
    /**
     * Category tag with the widest set of sources in rssUrl_WORLD, from the Guardian cartoons
     * archive to several buzzfeed and blog feeds. In rssUrl_ZA it marks the Cracked, 9gag and
     * thechive rows.
     */
    public static  String FUNNY = "Funny";
    /**
     * The stored value has a capital S, "LifeStyle", so a comparison with "Lifestyle" fails.
     * Health and fashion feeds are filed under this tag, for example the New York Times Health and
     * FashionandStyle feeds, the Mail & Guardian health section and The South African
     * health-fitness feed.
     */
    public static  String LIFESTYLE = "LifeStyle";
    /**
     * Category tag on the crime and justice feeds: the UN law-and-crime-prevention feed and
     * crimeresearch in rssUrl_WORLD, and the IOL crime-courts feed in rssUrl_ZA.
     */
    public static  String LAW = "Law";
    /**
     * Category tag found only in rssUrl_WORLD, on the buzzfeednews opinion section. The opinion
     * sections in rssUrl_ZA, for Sowetanlive and Heraldlive, are tagged POLITICS instead.
     */
    public static  String OPINION = "Opinion";
    /**
     * Category tag covering politics sections and, in rssUrl_ZA, the opinion sections of
     * Sowetanlive and Heraldlive. A filter on POLITICS therefore returns those opinion feeds too.
     */
    public static  String POLITICS = "Politics";
    /**
     * Category tag carried by a single row, the TheCitizen feed whose URL path is category/parenty
     * in rssUrl_ZA.
     */
    public static  String FAMILY = "Family";
    /**
     * Category tag found only in rssUrl_WORLD, on the four car blog rows near its end (Bmwblog,
     * Motorauthority, Automobilemag and Hemmings).
     */
    public static  String AUTO = "Auto";

    /**
     * Region tag stored in slot 5 of every rssUrl_ZA row. Like WORLD it is upper case and equal to
     * its field name, which sets region tags apart from the mixed-case category values.
     */
    public static  String ZA = "ZA";
    /**
     * This is a category tag, not a region tag, and it is distinct from WORLD. It is used only by
     * the Eyewitness category=World row, so that row has region ZA and category "WorldNews" at the
     * same time.
     */
    public static String  WORLDNEWS =  "WorldNews";
    /**
     * Category tag used only by the Eyewitness category=Breaking row in rssUrl_ZA.
     */
    public static String  BREAKING =  "Breaking";
    /**
     * The value keeps the underscore of the field name, "Art_Culture", so a match needs that exact
     * text, underscore included.
     */
    public static  String ART_CULTURE = "Art_Culture";
    public static  String LOCAL = "Local";
    public static  String HEALTH = "Health";

    /**
     * Rows for the WORLD region. In every row slot 5 is WORLD and slot 6 is the empty string, so
     * there is no language label here. Slot 4 is an empty string rather than null where a source
     * has no logo, as in the buzzfeed, Metro and hnrss rows. Take the first row as an example: [0]
     * GENERAL, [1] the Guardian world feed, [2] "Theguardian", [3] the Guardian home page, [4] its
     * logo, [5] WORLD, [6] "". The arrays are not final, and both they and their rows can be
     * changed in place.
     */
    public static  String [][] rssUrl_WORLD ={
            {GENERAL,"https://www.theguardian.com/world/rss","Theguardian","https://www.theguardian.com","https://static.guim.co.uk/sys-images/Guardian/Pix/pictures/2010/03/01/poweredbyguardianREV.png",WORLD,""},
            {SCIENCE,"https://www.theguardian.com/science/rss","Theguardian","https://www.theguardian.com","https://static.guim.co.uk/sys-images/Guardian/Pix/pictures/2010/03/01/poweredbyguardianREV.png",WORLD,""},
            {TECHNOLOGY,"https://www.theguardian.com/uk/technology/rss","Theguardian","https://www.theguardian.com","https://static.guim.co.uk/sys-images/Guardian/Pix/pictures/2010/03/01/poweredbyguardianREV.png",WORLD,""},
            {BUSINESS,"https://www.theguardian.com/uk/business/rss","Theguardian","https://www.theguardian.com","https://static.guim.co.uk/sys-images/Guardian/Pix/pictures/2010/03/01/poweredbyguardianREV.png",WORLD,""},
            {SPORT,"https://www.theguardian.com/uk/sport/rss","Theguardian","https://www.theguardian.com","https://static.guim.co.uk/sys-images/Guardian/Pix/pictures/2010/03/01/poweredbyguardianREV.png",WORLD,""},
            {LIFESTYLE,"https://www.theguardian.com/lifeandstyle/rss","Theguardian","https://www.theguardian.com","https://static.guim.co.uk/sys-images/Guardian/Pix/pictures/2010/03/01/poweredbyguardianREV.png",WORLD,""},
            {TRAVEL,"https://www.theguardian.com/uk/travel/rss","Theguardian","https://www.theguardian.com","https://static.guim.co.uk/sys-images/Guardian/Pix/pictures/2010/03/01/poweredbyguardianREV.png",WORLD,""},
            {FUNNY,"https://www.theguardian.com/cartoons/archive/rss","Theguardian","https://www.theguardian.com","https://static.guim.co.uk/sys-images/Guardian/Pix/pictures/2010/03/01/poweredbyguardianREV.png",WORLD,""},
            {LIFESTYLE,"https://www.theguardian.com/fashion/rss","Theguardian","https://www.theguardian.com","https://static.guim.co.uk/sys-images/Guardian/Pix/pictures/2010/03/01/poweredbyguardianREV.png",WORLD,""},

            {GENERAL,"https://www.yahoo.com/news/rss","Yahoo","https://www.yahoo.com","https://s.yimg.com/rz/p/yahoo_frontpage_en-US_s_f_p_205x58_frontpage_2x.png",WORLD,""},
            {BUSINESS,"https://finance.yahoo.com/news/rssindex","Yahoo","https://www.yahoo.com","https://s.yimg.com/rz/p/yahoo_frontpage_en-US_s_f_p_205x58_frontpage_2x.png",WORLD,""},
            {ENTERTAINMENT,"https://www.yahoo.com/entertainment/rss","Yahoo","https://www.yahoo.com","https://s.yimg.com/rz/p/yahoo_frontpage_en-US_s_f_p_205x58_frontpage_2x.png",WORLD,""},
            {LIFESTYLE,"https://www.yahoo.com/lifestyle/rss","Yahoo","https://www.yahoo.com","https://s.yimg.com/rz/p/yahoo_frontpage_en-US_s_f_p_205x58_frontpage_2x.png",WORLD,""},
            {SPORT,"https://sports.yahoo.com/rss/","Yahoo","https://www.yahoo.com","https://s.yimg.com/rz/p/yahoo_frontpage_en-US_s_f_p_205x58_frontpage_2x.png",WORLD,""},

            {GENERAL,"http://www.independent.co.uk/news/world/rss","independent.co.uk","http://www.independent.co.uk","https://www.independent.co.uk/img/logo.png",WORLD,""},
            {BUSINESS,"http://www.independent.co.uk/news/business/rss","independent.co.uk","http://www.independent.co.uk","https://www.independent.co.uk/img/logo.png",WORLD,""},
            {SCIENCE,"http://www.independent.co.uk/news/science/rss","independent.co.uk","http://www.independent.co.uk","https://www.independent.co.uk/img/logo.png",WORLD,""},
            {EDUCATION,"http://www.independent.co.uk/news/education/rss","independent.co.uk","http://www.independent.co.uk","https://www.independent.co.uk/img/logo.png",WORLD,""},
            {DISCOVERY,"http://www.independent.co.uk/environment/rss","independent.co.uk","http://www.independent.co.uk","https://www.independent.co.uk/img/logo.png",WORLD,""},
            {SPORT,"http://www.independent.co.uk/sport/rss","independent.co.uk","http://www.independent.co.uk","https://www.independent.co.uk/img/logo.png",WORLD,""},
            {LIFESTYLE,"https://www.independent.co.uk/life-style/rss","independent.co.uk","http://www.independent.co.uk","https://www.independent.co.uk/img/logo.png",WORLD,""},
            {ENTERTAINMENT,"http://www.independent.co.uk/arts-entertainment/rss","independent.co.uk","http://www.independent.co.uk","https://www.independent.co.uk/img/logo.png",WORLD,""},
            {TRAVEL,"https://www.independent.co.uk/travel/rss","independent.co.uk","http://www.independent.co.uk","https://www.independent.co.uk/img/logo.png",WORLD,""},

            {GENERAL,"https://rss.nytimes.com/services/xml/rss/nyt/World.xml","The New York Times","https://www.nytimes.com/","https://upload.wikimedia.org/wikipedia/commons/7/77/The_New_York_Times_logo.png",WORLD,""},
            {BUSINESS,"https://rss.nytimes.com/services/xml/rss/nyt/Business.xml","The New York Times","https://www.nytimes.com/","https://upload.wikimedia.org/wikipedia/commons/7/77/The_New_York_Times_logo.png",WORLD,""},
            {TECHNOLOGY,"https://rss.nytimes.com/services/xml/rss/nyt/Technology.xml","The New York Times","https://www.nytimes.com/","https://upload.wikimedia.org/wikipedia/commons/7/77/The_New_York_Times_logo.png",WORLD,""},
            {SPORT,"https://rss.nytimes.com/services/xml/rss/nyt/Sports.xml","The New York Times","https://www.nytimes.com/","https://upload.wikimedia.org/wikipedia/commons/7/77/The_New_York_Times_logo.png",WORLD,""},
            {SCIENCE,"https://rss.nytimes.com/services/xml/rss/nyt/Science.xml","The New York Times","https://www.nytimes.com/","https://upload.wikimedia.org/wikipedia/commons/7/77/The_New_York_Times_logo.png",WORLD,""},
            {LIFESTYLE,"https://rss.nytimes.com/services/xml/rss/nyt/Health.xml","The New York Times","https://www.nytimes.com/","https://upload.wikimedia.org/wikipedia/commons/7/77/The_New_York_Times_logo.png",WORLD,""},
            {LIFESTYLE,"https://rss.nytimes.com/services/xml/rss/nyt/FashionandStyle.xml","The New York Times","https://www.nytimes.com/","https://upload.wikimedia.org/wikipedia/commons/7/77/The_New_York_Times_logo.png",WORLD,""},
            {TRAVEL,"https://rss.nytimes.com/services/xml/rss/nyt/Travel.xml","The New York Times","https://www.nytimes.com/","https://upload.wikimedia.org/wikipedia/commons/7/77/The_New_York_Times_logo.png",WORLD,""},

            {ENTERTAINMENT,"https://www.dailymail.co.uk/tvshowbiz/index.rss","Dailymail","https://www.dailymail.co.uk","https://i.dailymail.co.uk/i/sitelogos/logo_mol.gif",WORLD,""},
            {GENERAL,"https://www.dailymail.co.uk/news/index.rss","Dailymail","https://www.dailymail.co.uk","https://i.dailymail.co.uk/i/sitelogos/logo_mol.gif",WORLD,""},
            {SCIENCE,"https://www.dailymail.co.uk/sciencetech/index.rss","Dailymail","https://www.dailymail.co.uk","https://i.dailymail.co.uk/i/sitelogos/logo_mol.gif",WORLD,""},
            {TRAVEL,"https://www.dailymail.co.uk/travel/index.rss","Dailymail","https://www.dailymail.co.uk","https://i.dailymail.co.uk/i/sitelogos/logo_mol.gif",WORLD,""},

            {FUNNY,"https://www.buzzfeed.com/lol.xml","buzzfeed","https://www.buzzfeed.com","",WORLD,""},
            {FUNNY,"https://www.buzzfeed.com/omg.xml","buzzfeed","https://www.buzzfeed.com","",WORLD,""},
            {FUNNY,"https://www.buzzfeed.com/wtf.xml","buzzfeed","https://www.buzzfeed.com","",WORLD,""},
            {TRAVEL,"https://www.buzzfeed.com/bringme.xml","buzzfeed","https://www.buzzfeed.com","",WORLD,""},

            {TECHNOLOGY,"https://techradar.com/rss","TechRadar","https://techradar.com","https://www.techradar.com/media/img/techradar_logo.png",WORLD,""},
            {SCIENCE,"https://sciencenews.org/feed","ScienceNews","https://sciencenews.org","https://www.sciencenews.org/wp-content/uploads/2019/08/SN_favicon-186x186.png",WORLD,""},
            {SCIENCE,"https://feeds.feedburner.com/scitechdaily","SciTechDaily","https://scitechdaily.com","https://scitechdaily.com/images/scitechdaily-logo.png",WORLD,""},
            {FUNNY,"https://www.ripleys.com/feed/","Ripleys","https://www.ripleys.com","https://www.ripleys.com/wp-content/uploads/2020/01/2205RipleyscomBanner_Logo-01.png",WORLD,""},
            {FUNNY,"https://metro.co.uk/news/weird/feed/","Metro","https://metro.co.uk","",WORLD,""},

            {LAW,"https://news.un.org/feed/subscribe/en/news/topic/law-and-crime-prevention/feed/rss.xml","UN","https://news.un.org","https://news.un.org/en/sites/all/themes/bootstrap_un_wss/images/logo.svg",WORLD,""},
            {SCIENCE,"https://sciencefocus.com/feed","ScienceFocus","https://sciencefocus.com","",WORLD,""},
            {TECHNOLOGY,"https://gsmarena.com/rss-news-reviews.php3","Gsmarena","https://gsmarena.com","",WORLD,""},
            {TECHNOLOGY,"https://hnrss.org/newest","hnrss","https://hnrss.org","",WORLD,""},
            {BUSINESS,"https://buzzfeednews.com/section/business.xml","buzzfeednews","https://buzzfeednews.com","",WORLD,""},
            {SPORT,"https://buzzfeednews.com/section/sports.xml","buzzfeednews","https://buzzfeednews.com","",WORLD,""},
            {ENTERTAINMENT,"https://buzzfeednews.com/section/arts-entertainment.xml","buzzfeednews","https://buzzfeednews.com","",WORLD,""},
            {SPORT,"https://buzzfeednews.com/section/sports.xml","buzzfeednews","https://buzzfeednews.com","",WORLD,""},
            {OPINION,"https://buzzfeednews.com/section/opinion.xml","buzzfeednews","https://buzzfeednews.com","",WORLD,""},
            {POLITICS,"https://buzzfeednews.com/section/politics.xml","buzzfeednews","https://buzzfeednews.com","",WORLD,""},
            {TECHNOLOGY,"https://buzzfeednews.com/section/tech.xml","buzzfeednews","https://buzzfeednews.com","",WORLD,""},
            {SCIENCE,"https://buzzfeednews.com/section/science.xml","buzzfeednews","https://buzzfeednews.com","",WORLD,""},

            {POLITICS,"https://www.dailykos.com/blogs/main.rss","dailykos","https://www.dailykos.com","https://assets.dailykos.com/assets/dk-logo-med-22207865c333d91431c92c660319bfe8.png",WORLD,""},
            {POLITICS,"https://www.thegatewaypundit.com/feed/","thegatewaypundit","https://www.thegatewaypundit.com","https://www.thegatewaypundit.com/wp-content/plugins/tgp-functionality/assets/images/site-logo.gif",WORLD,""},
            {FUNNY,"https://theonion.com/feeds/rss","theonion.com","https://theonion.com","",WORLD,""},
            {TRAVEL,"https://solotrekker4u.com/feed","solotrekker4u","https://solotrekker4u.com","",WORLD,""},
            {LAW,"https://crimeresearch.org/feed","crimeresearch","https://crimeresearch.org","",WORLD,""},
            {TRAVEL,"https://outoftownblog.com/feed/","outoftownblog","https://outoftownblog.com","https://outoftownblog.com/wp-content/uploads/2008/12/Out-of-Town-Blog-Logo.png",WORLD,""},
            {TRAVEL,"https://blog.explore.org/feed/","explore.org","https://blog.explore.org","https://media.explore.org/logos/explorelogowhite-1565208246564.svg",WORLD,""},
            {FUNNY,"https://blog.imgur.com/feed/","blog.imgur.com","https://blog.imgur.com","https://blog.imgur.com/wp-content/uploads/2018/02/ok.png",WORLD,""},
            {FUNNY,"https://www.boredpanda.com/funny/feed/","boredpanda","https://www.boredpanda.com","https://assets.boredpanda.com/blog/wp-content/themes/boredpanda/images/panda-big-logo-mobile.png",WORLD,""},
            {FUNNY,"https://www.sadanduseless.com/feed/","sadanduseless","https://www.sadanduseless.com","https://sadanduseless.b-cdn.net/images/sau-logo.png",WORLD,""},

            {AUTO,"https://feeds.feedburner.com/BmwBlog","Bmwblog","https://www.bmwblog.com/","",WORLD,""},
            {AUTO,"http://feeds.feedburner.com/MotorAuthority2","Motorauthority","https://www.motorauthority.com/","https://www.motorauthority.com/images/square-logo.png",WORLD,""},
            {AUTO,"https://www.automobilemag.com/feed/","Automobilemag","https://www.automobilemag.com","",WORLD,""},
            {AUTO,"https://www.hemmings.com/blog/index.php/feed","Hemmings","https://www.hemmings.com/","",WORLD,""},
            {GENERAL,"https://www.theguardian.com/world/rss","Theguardian","https://www.theguardian.com","https://static.guim.co.uk/sys-images/Guardian/Pix/pictures/2010/03/01/poweredbyguardianREV.png",WORLD,""},
    };
    /**
     * Rows for the ZA region, in the same seven-slot layout, with ZA in slot 5 of every row. Only
     * the first six Eyewitness rows put "English" in slot 6; all the others leave it empty, so a
     * language filter on "English" would keep just those six. Slot 3 is sometimes a section path
     * rather than a bare site root, as for the iafrica and Theguardian.com rows, so it cannot be
     * taken as a domain root. Some rows, such as The Young Independents and TheCitizen, leave the
     * logo slot empty.
     */
    public static  String [][] rssUrl_ZA ={
            {GENERAL,"https://ewn.co.za/RSS%20Feeds/Latest%20News","Eyewitness","https://ewn.co.za","https://ewn.co.za/site/design/img/ewn-logo.png",ZA,"English"},
            {BREAKING,"https://ewn.co.za/RSS%20Feeds/Latest%20News?category=Breaking","Eyewitness","https://ewn.co.za","https://ewn.co.za/site/design/img/ewn-logo.png",ZA,"English"},
            {SPORT,"https://ewn.co.za/RSS%20Feeds/Latest%20News?category=Sport","Eyewitness","https://ewn.co.za","https://ewn.co.za/site/design/img/ewn-logo.png",ZA,"English"},
            {GENERAL,"https://ewn.co.za/RSS%20Feeds/Latest%20News?category=Local","Eyewitness","https://ewn.co.za","https://ewn.co.za/site/design/img/ewn-logo.png",ZA,"English"},
            {LIFESTYLE,"https://ewn.co.za/RSS%20Feeds/Latest%20News?category=Lifestyle","Eyewitness","https://ewn.co.za","https://ewn.co.za/site/design/img/ewn-logo.png",ZA,"English"},
            {WORLDNEWS,"https://ewn.co.za/RSS%20Feeds/Latest%20News?category=World","Eyewitness","https://ewn.co.za","https://ewn.co.za/site/design/img/ewn-logo.png",ZA,"English"},

            {GENERAL,"http://rss.iol.io/extended/iol/news","Independent","http://rss.iol.io","https://www.iol.co.za/static/media/iol.86757031.svg",ZA,""},
            {BUSINESS,"http://rss.iol.io/extended/iol/business-report","Independent","http://rss.iol.io","https://www.iol.co.za/static/media/iol.86757031.svg",ZA,""},
            {BUSINESS,"http://rss.iol.io/extended/iol/business-report/opinion","Independent","http://rss.iol.io","https://www.iol.co.za/static/media/iol.86757031.svg",ZA,""},
            {SPORT,"http://rss.iol.io/extended/iol/sport","Independent","http://rss.iol.io","https://www.iol.co.za/static/media/iol.86757031.svg",ZA,""},
            {LIFESTYLE,"http://rss.iol.io/extended/iol/lifestyle","Independent","http://rss.iol.io","https://www.iol.co.za/static/media/iol.86757031.svg",ZA,""},
            {TRAVEL,"http://rss.iol.io/extended/iol/travel","Independent","http://rss.iol.io","https://www.iol.co.za/static/media/iol.86757031.svg",ZA,""},
            {ENTERTAINMENT,"http://rss.iol.io/extended/iol/entertainment","Independent","http://rss.iol.io","https://www.iol.co.za/static/media/iol.86757031.svg",ZA,""},
            {TECHNOLOGY,"http://rss.iol.io/extended/iol/technology","Independent","http://rss.iol.io","https://www.iol.co.za/static/media/iol.86757031.svg",ZA,""},
            {LAW,"http://rss.iol.io/iol/news/crime-courts","Independent","http://rss.iol.io","https://www.iol.co.za/static/media/iol.86757031.svg",ZA,""},
            {SCIENCE,"http://rss.iol.io/iol/news/science","Independent","http://rss.iol.io","https://www.iol.co.za/static/media/iol.86757031.svg",ZA,""},

            {LIFESTYLE,"https://www.tyi.co.za/feed","The Young Independents","https://www.tyi.co.za","",ZA,""},
            {ENTERTAINMENT,"https://www.tyi.co.za/your-culture/feed","The Young Independents","https://www.tyi.co.za","",ZA,""},
            {BUSINESS,"https://www.tyi.co.za/your-work/feed","The Young Independents","https://www.tyi.co.za","",ZA,""},

            {GENERAL,"https://citizen.co.za/feed/","TheCitizen","https://citizen.co.za","",ZA,""},
            {GENERAL,"https://citizen.co.za/category/news/south-africa/feed/","TheCitizen","https://citizen.co.za","",ZA,""},
            {SPORT,"https://citizen.co.za/category/sport/feed","TheCitizen","https://citizen.co.za","",ZA,""},
            {BUSINESS,"https://citizen.co.za/category/business/feed","TheCitizen","https://citizen.co.za","",ZA,""},
            {LIFESTYLE,"https://citizen.co.za/category/lifestyle/feed","TheCitizen","https://citizen.co.za","",ZA,""},
            {FAMILY,"https://citizen.co.za/category/parenty/feed","TheCitizen","https://citizen.co.za","",ZA,""},

            {GENERAL,"https://thesouthafrican.com/news/feed/","The South African","https://thesouthafrican.com","https://www.thesouthafrican.com/wp-content/uploads/2018/08/south_african_news_online.png",ZA,""},
            {GENERAL,"https://thesouthafrican.com/news/finance/feed/","The South African","https://thesouthafrican.com","https://www.thesouthafrican.com/wp-content/uploads/2018/08/south_african_news_online.png",ZA,""},
            {SPORT,"https://thesouthafrican.com/sport/feed/","The South African","https://thesouthafrican.com","https://www.thesouthafrican.com/wp-content/uploads/2018/08/south_african_news_online.png",ZA,""},
            {LIFESTYLE,"https://thesouthafrican.com/lifestyle/feed/","The South African","https://thesouthafrican.com","https://www.thesouthafrican.com/wp-content/uploads/2018/08/south_african_news_online.png",ZA,""},
            {LIFESTYLE,"https://thesouthafrican.com/lifestyle/health-fitness/feed/","The South African","https://thesouthafrican.com","https://www.thesouthafrican.com/wp-content/uploads/2018/08/south_african_news_online.png",ZA,""},
            {TECHNOLOGY,"https://thesouthafrican.com/technology/feed/","The South African","https://thesouthafrican.com","https://www.thesouthafrican.com/wp-content/uploads/2018/08/south_african_news_online.png",ZA,""},
            {TRAVEL,"https://thesouthafrican.com/travel/feed/","The South African","https://thesouthafrican.com","https://www.thesouthafrican.com/wp-content/uploads/2018/08/south_african_news_online.png",ZA,""},

            {GENERAL,"https://sowetanlive.co.za/rss/?publication=sowetan-live&section=news","Sowetanlive","https://sowetanlive.co.za","https://www.sowetanlive.co.za/publication/custom/static/logos/sowetanlive.logo.png",ZA,""},
            {SPORT,"https://sowetanlive.co.za/rss/?publication=sowetan-live&section=sport","Sowetanlive","https://sowetanlive.co.za","https://www.sowetanlive.co.za/publication/custom/static/logos/sowetanlive.logo.png",ZA,""},
            {ENTERTAINMENT,"https://sowetanlive.co.za/rss/?publication=sowetan-live&section=entertainment","Sowetanlive","https://sowetanlive.co.za","https://www.sowetanlive.co.za/publication/custom/static/logos/sowetanlive.logo.png",ZA,""},
            {LIFESTYLE,"https://sowetanlive.co.za/rss/?publication=sowetan-live&section=good-life","Sowetanlive","https://sowetanlive.co.za","https://www.sowetanlive.co.za/publication/custom/static/logos/sowetanlive.logo.png",ZA,""},
            {BUSINESS,"https://sowetanlive.co.za/rss/?publication=sowetan-live&section=business","Sowetanlive","https://sowetanlive.co.za","https://www.sowetanlive.co.za/publication/custom/static/logos/sowetanlive.logo.png",ZA,""},
            {SCIENCE,"https://www.sowetanlive.co.za/rss/?publication=sowetan-live&section=s-mag","Sowetanlive","https://sowetanlive.co.za","https://www.sowetanlive.co.za/publication/custom/static/logos/sowetanlive.logo.png",ZA,""},
            {POLITICS,"https://www.sowetanlive.co.za/rss/?publication=sowetan-live&section=opinion","Sowetanlive","https://sowetanlive.co.za","https://www.sowetanlive.co.za/publication/custom/static/logos/sowetanlive.logo.png",ZA,""},

            {GENERAL,"https://www.heraldlive.co.za/rss/?publication=herald-live","Heraldlive","https://www.heraldlive.co.za","https://www.heraldlive.co.za/publication/custom/static/logos/Herald-LIVE.png",ZA,""},
            {GENERAL,"https://www.heraldlive.co.za/rss/?publication=herald-live&section=news","Heraldlive","https://www.heraldlive.co.za","https://www.heraldlive.co.za/publication/custom/static/logos/Herald-LIVE.png",ZA,""},
            {BUSINESS,"https://www.heraldlive.co.za/rss/?publication=herald-live&section=business","Heraldlive","https://www.heraldlive.co.za","https://www.heraldlive.co.za/publication/custom/static/logos/Herald-LIVE.png",ZA,""},
            {SPORT,"https://www.heraldlive.co.za/rss/?publication=herald-live&section=sport","Heraldlive","https://www.heraldlive.co.za","https://www.heraldlive.co.za/publication/custom/static/logos/Herald-LIVE.png",ZA,""},
            {POLITICS,"https://www.heraldlive.co.za/rss/?publication=herald-live&section=opinion","Heraldlive","https://www.heraldlive.co.za","https://www.heraldlive.co.za/publication/custom/static/logos/Herald-LIVE.png",ZA,""},
            {LIFESTYLE,"https://www.heraldlive.co.za/rss/?publication=herald-live&section=lifestyle","Heraldlive","https://www.heraldlive.co.za","https://www.heraldlive.co.za/publication/custom/static/logos/Herald-LIVE.png",ZA,""},

            {GENERAL,"https://mg.co.za/section/news/feed","Mail & Guardian","https://mg.co.za","https://bucket.mg.co.za/wp-media/2020/01/a970e57f-logo-white-9354.png",ZA,""},
            {BUSINESS,"https://mg.co.za/section/business/feed","Mail & Guardian","https://mg.co.za","https://bucket.mg.co.za/wp-media/2020/01/a970e57f-logo-white-9354.png",ZA,""},
            {TRAVEL,"https://mg.co.za/section/friday/feed","Mail & Guardian","https://mg.co.za","https://bucket.mg.co.za/wp-media/2020/01/a970e57f-logo-white-9354.png",ZA,""},
            {EDUCATION,"https://mg.co.za/section/education/feed","Mail & Guardian","https://mg.co.za","https://bucket.mg.co.za/wp-media/2020/01/a970e57f-logo-white-9354.png",ZA,""},
            {LIFESTYLE,"https://mg.co.za/section/health/feed","Mail & Guardian","https://mg.co.za","https://bucket.mg.co.za/wp-media/2020/01/a970e57f-logo-white-9354.png",ZA,""},

            {GENERAL,"https://timeslive.co.za/rss/?section=news","TimesLIVE","https://timeslive.co.za","https://www.timeslive.co.za/publication/custom/static/logos/timeslive.logo.png",ZA,""},
            {LIFESTYLE,"https://timeslive.co.za/rss/?section=lifestyle","TimesLIVE","https://timeslive.co.za","https://www.timeslive.co.za/publication/custom/static/logos/timeslive.logo.png",ZA,""},
            {SPORT,"https://timeslive.co.za/rss/?section=sport","TimesLIVE","https://timeslive.co.za","https://www.timeslive.co.za/publication/custom/static/logos/timeslive.logo.png",ZA,""},

            {GENERAL,"https://www.dispatchlive.co.za/rss/?publication=dispatch-live","Dispatchlive","https://www.dispatchlive.co.za","https://www.dispatchlive.co.za/publication/custom/static/logo/logo.png",ZA,""},
            {POLITICS,"https://www.dispatchlive.co.za/rss/?publication=dispatch-live&section=politics","Dispatchlive","https://www.dispatchlive.co.za","https://www.dispatchlive.co.za/publication/custom/static/logo/logo.png",ZA,""},
            {LIFESTYLE,"https://www.dispatchlive.co.za/rss/?publication=dispatch-live&section=lifestyle","Dispatchlive","https://www.dispatchlive.co.za","https://www.dispatchlive.co.za/publication/custom/static/logo/logo.png",ZA,""},
            {SPORT,"https://www.dispatchlive.co.za/rss/?publication=dispatch-live&section=sport","Dispatchlive","https://www.dispatchlive.co.za","https://www.dispatchlive.co.za/publication/custom/static/logo/logo.png",ZA,""},
            {LIFESTYLE,"https://www.dispatchlive.co.za/rss/?publication=dispatch-live&section=local-heroes","Dispatchlive","https://www.dispatchlive.co.za","https://www.dispatchlive.co.za/publication/custom/static/logo/logo.png",ZA,""},

            {GENERAL,"https://iafrica.com/news/south-africa/feed/","iafrica","https://iafrica.com/news/south-africa","",ZA,""},
            {SCIENCE,"https://africasciencenews.org/feed","AfricaScienceNews","https://africasciencenews.org","https://africasciencenews.org/wp-content/themes/epanaito/assets/img/logo.png",ZA,""},
            {GENERAL,"https://theguardian.com/world/southafrica/rss","Theguardian.com","https://theguardian.com/world/southafrica","https://assets.guim.co.uk/images/logo/c53d8a40a4962863a36388902a43f279/guardian-logo-160.png",ZA,""},
            {SPORT,"http://feeds.sport24.co.za/articles/Sport/OtherSport/Athletics/South-Africa/rss","Sport24","http://sport24.co.za","https://www.24.com/images/communities/sport24.png",ZA,""},
            {TECHNOLOGY,"https://memeburn.com/feed/","Memeburn","https://memeburn.com","",ZA,""},
            {TECHNOLOGY,"http://feeds.feedburner.com/itnewsafrica","itnewsafrica","https://www.itnewsafrica.com/","https://www.itnewsafrica.com/wp-content/uploads/2020/03/IT-News-Africa_Horizontal-2-300x43.png",ZA,""},
            {FUNNY,"http://feeds.feedburner.com/CrackedRSS","Cracked","https://www.cracked.com/","https://www.cracked.com/ui/assets/global/images/cracked_logo_retina.png",ZA,""},
            {FUNNY,"http://9gagrss.com/feed/","9gag","https://9gag.com/","https://assets-9gag-fun.9cache.com/s/fab0aa49/f4b4f8acab8b3c70e9db0ed16897cd959ab556e1/static/dist/web6/img/sprite-logo.png",ZA,""},
            {FUNNY,"https://thechive.com/category/humor/feed/","thechive","https://thechive.com/category/humor","https://thechive.com/wp-content/themes/chivecommon-2014/assets/images/logos/logo.svg",ZA,""},
            {ENTERTAINMENT,"https://visi.co.za/feed/","visi","https://visi.co.za","https://visi.co.za/wp-content/uploads/2014/12/visi-logo-Desktop2.png",ZA,""},
    };
}
