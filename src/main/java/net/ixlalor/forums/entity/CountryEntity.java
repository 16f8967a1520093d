package net.ixlalor.forums.entity;

/**
 * A country with its calling code.
 */
public class CountryEntity {
    private String name;
    private int number;
    private String countryCode;

    public CountryEntity(String name, int number, String countryCode) {
        this.name = name;
        this.number = number;
        this.countryCode = countryCode;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
