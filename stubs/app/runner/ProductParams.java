// Stand-in for the Play Billing Library's per-product entry of a SKU details query.
package app.runner;

public final class ProductParams {
    public final String sku;

    public ProductParams(String sku) {
        this.sku = sku;
    }
}
