/*
 * Carries a points-mall product's detail as parsed from the server: name, album, score per unit,
 * stock, texts and an availability window. It is Serializable, so it can be passed between
 * screens.
 */
package com.braberel.domain;

import java.io.Serializable;
import java.util.List;

/**
 * A points-mall product's detail (times in seconds).
 */
public class ExchangProductDetail implements Serializable {
    private String productId;
    private String name;
    private List<String> album;
    private int requiredScore;
    private String unit;
    private String tips;
    /**
     * Stock left. ExchangeAdapter treats 0 or less as ended for the list version of a product.
     */
    private int remainingNumber;
    private String detailDesc;
    private String terms;
    /**
     * These are seconds, on the same scale as currentTimeMillis()/1000, which ExchangeAdapter
     * compares against.
     */
    private long availableFrom;
    private long availableTo;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public List<String> getAlbum() {
        return album;
    }

    public int getRequiredScore() {
        return requiredScore;
    }

    public String getUnit() {
        return unit;
    }

    public String getTips() {
        return tips;
    }

    public int getRemainingNumber() {
        return remainingNumber;
    }

    public String getDetailDesc() {
        return detailDesc;
    }

    public String getTerms() {
        return terms;
    }

    public long getAvailableFrom() {
        return availableFrom;
    }

    public long getAvailableTo() {
        return availableTo;
    }
}
