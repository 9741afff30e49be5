package com.belvano.livecricket;

class DataStore {

    static String KAJ_MAIN="hkajtkajtkajpkajskaj:kaj/kaj/kajlkajikajvkajekajtkajvkaj-kaj1kaj4kaj3kaj5kaj0kaj4kaj."+
            "kajfkajikajrkajekajbkajakajskajekajakajpkajpkaj.kajckajokajmkaj/kajkkajakajjkajckajrkajikajckajkkajekajtkaj/kaj";
    /**
     * Any "taza" in a url is filler that is stripped before use.
     */
    static String[] titleArray = {"Provide feedback & rate our app.", "Cricket Schedule", "Cricket News", "Points Table", "Cricket Live Scorecard", "PTV Sports TV Guide",
            "Sony Six TV Guide", "Star Sports 1 TV Guide", "Star Sports 2 TV Guide", "Star Sports 3 TV Guide", "Star Sports 4 TV Guide", "Neo Sports TV Guide"};
    static String[] urlArray = {"market://details?id=com.belvano.live.streaming.guide&forwardac=1", "livescore/Schedule.html?WebCompleteActivity=1",
            "livescore/LatestNews.html?WebCompleteActivity=1", "livescore/point.html?WebCompleteActivity=1", "livescore/Scorecard.html?WebCompleteActivity=1",
            "liveguide/PTVSportsLive.html?WebCompleteActivity=1", "liveguide/SonySix.html?WebCompleteActivity=1", "liveguide/StarSports1.html?WebCompleteActivity=1",
            "liveguide/StarSports2.html?WebCompleteActivity=1", "liveguide/StarSports3.html?WebCompleteActivity=1", "liveguide/StarSports4.html?WebCompleteActivity=1",
            "liveguide/NeoSports.html?WebCompleteActivity=1"
    };
}
