// Stand-in for the Jieli RCSP watch SDK (no registry serves it): pushed weather.
package com.jieli.jl_rcsp.model.command.watch;

public class PushInfoDataToDeviceCmd {
    public static class Weather {
        public final String city;
        public final String weather;
        public final byte temperature;
        public final byte maxTemperature;
        public final byte humidity;
        public final byte windDirection;
        public final byte windPower;
        public final long time;

        public Weather(String city, String weather, byte temperature, byte maxTemperature, byte humidity,
                       byte windDirection, byte windPower, long time) {
            this.city = city; this.weather = weather; this.temperature = temperature; this.maxTemperature = maxTemperature;
            this.humidity = humidity; this.windDirection = windDirection; this.windPower = windPower; this.time = time;
        }
    }
}
