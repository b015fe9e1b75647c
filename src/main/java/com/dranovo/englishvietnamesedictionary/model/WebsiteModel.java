/*
 * Holds one website's fields as strings and reads a list of them from a tab-separated asset file.
 * readWebsiteFromTxt splits each line on tabs and keeps lines with at least nine fields, mapping
 * the first nine in constructor order. Any fields after the ninth are ignored. imageResource is
 * left at 0 by both the constructor and the reader.
 */
package com.dranovo.englishvietnamesedictionary.model;

import android.content.Context;

import com.dranovo.englishvietnamesedictionary.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class WebsiteModel {
    // The sites' images, IMAGE being the 1-based index into this list
    public static int[] IMAGE_DRAWABLE = {R.drawable.website_1, R.drawable.website_2, R.drawable.website_3};

    public String image, name, url, country, language, favourite, type, short_description, long_description;
    public int imageResource;

    public WebsiteModel(String image, String name, String url, String country, String language, String favourite,
                        String type, String short_description, String long_description) {
        this.image = image;
        this.name = name;
        this.url = url;
        this.country = country;
        this.language = language;
        this.favourite = favourite;
        this.type = type;
        this.short_description = short_description;
        this.long_description = long_description;
    }

    // One site a line: image, name, url, country, language, favourite, type, short and long description, tab-separated
    public static List<WebsiteModel> readWebsiteFromTxt(Context context, String assetName) {
        List<WebsiteModel> results = new ArrayList<>();
        try {
            InputStream is = context.getAssets().open(assetName);
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String temp;
            while ((temp = br.readLine()) != null) {
                // split drops trailing empty strings, so a line whose last fields are empty gives
                // fewer than nine parts and is skipped. For example, eight values followed by a
                // tab and an empty long description give 8 parts.
                String[] p = temp.split("\t");
                if (p.length >= 9) {
                    results.add(new WebsiteModel(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8]));
                }
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return results;
    }
}
