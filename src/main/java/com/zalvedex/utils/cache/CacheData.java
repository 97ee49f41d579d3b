/*
 * Serves lookup lists (cities, provinces, natural areas, shop, score-shop and goods categories,
 * and the current user's addresses) from one shared instance. Each list is loaded from its data
 * source on first request and returned as held afterwards. Every list getter treats a null or
 * empty list as not loaded, so an empty result is fetched again on the next call.
 */
package com.zalvedex.utils.cache;

import com.zalvedex.data.AddressData;
import com.zalvedex.data.GoodsData;
import com.zalvedex.data.PositionData;
import com.zalvedex.data.ShopData;
import com.zalvedex.utils.Constant;
import com.zalvedex.vo.Address;
import com.zalvedex.vo.Category;
import com.zalvedex.vo.City;
import com.zalvedex.vo.NatureArea;
import com.zalvedex.vo.Province;

import java.util.ArrayList;

/**
 * 数据缓存，伪单例
 */
public class CacheData {

    /**
     * Created when the class loads; with the private constructor this is the only instance, so the
     * two instance fields behave like the static ones.
     */
    private static CacheData INSTANCE = new CacheData();

    // 总的
    private static ArrayList<City> cities;
    private ArrayList<NatureArea> citiesNature;
    // 新的城市
    private static ArrayList<Province> citiesNew;
    private static ArrayList<Category> shopCategories;
    private static ArrayList<Address> addrs;
    private static ArrayList<Category> goodCategories;
    private ArrayList<Category> scoreShopCategories;

    public static CacheData getInstance() {
        return INSTANCE;
    }

    /**
     * 获取所有城市
     */
    public ArrayList<City> getCities() {
        // Nothing in this class clears a cached list, so once a non-empty list is loaded it stays
        // for the life of the class.
        if (cities == null || cities.size() <= 0) {
            cities = PositionData.getCities();
        }
        return cities;
    }

    /**
     * 获取所有城市（按省份分组）
     */
    public ArrayList<Province> getNewCities() {
        if (citiesNew == null || citiesNew.size() <= 0) {
            citiesNew = PositionData.getNewCities();
        }
        return citiesNew;
    }

    /**
     * 获取自然区域划分的城市
     */
    public ArrayList<NatureArea> getNatureCities() {
        if (citiesNature == null || citiesNature.size() <= 0) {
            citiesNature = PositionData.getNatureCities();
        }
        return citiesNature;
    }

    /**
     * 获取商家分类，有缓存时不再重复请求
     */
    public ArrayList<Category> getShopCategories() {
        if (shopCategories == null || shopCategories.size() <= 0) {
            // This call passes 0 and getScoreShopCategories passes 1 to the same method; the two
            // results are cached in separate fields.
            shopCategories = ShopData.getCategories(0);
        }
        return shopCategories;
    }

    /**
     * 获取积分商城的分类，有缓存时不再重复请求
     */
    public ArrayList<Category> getScoreShopCategories() {
        if (scoreShopCategories == null || scoreShopCategories.size() <= 0) {
            scoreShopCategories = ShopData.getCategories(1);
        }
        return scoreShopCategories;
    }

    /**
     * 获取商品分类，有缓存时不再重复请求
     */
    public ArrayList<Category> getGoodCategories() {
        if (goodCategories == null || goodCategories.size() <= 0) {
            goodCategories = GoodsData.getCategories();
        }
        return goodCategories;
    }

    /**
     * 获取地址，有缓存时不再重复请求
     */
    public ArrayList<Address> getAddrs() {
        if (addrs == null || addrs.size() <= 0) {
            // Needs Constant.user to be set and its uid to be a decimal integer string, otherwise
            // parseInt throws NumberFormatException. The cache is not keyed by uid, so the first
            // non-empty result is returned even after a different user is set.
            addrs = AddressData.getAddrs(Integer.parseInt(Constant.user.getUid()));
        }
        return addrs;
    }

    private CacheData() {
    }

}
