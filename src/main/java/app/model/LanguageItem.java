package app.model;

/**
 * One language of the pickers: its flag drawable, the name shown, its code and the flag's name.
 */
public final class LanguageItem {
    public final int flagRes;
    public final String name;
    public final String code;
    public final String flag;

    public LanguageItem(int flagRes, String name, String code, String flag) {
        this.flagRes = flagRes;
        this.name = name;
        this.code = code;
        this.flag = flag;
    }
}
