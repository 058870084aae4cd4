// Stand-in for the AMap search SDK's GeocodeResult: the result type of a forward geocode
// (address to point), which the app never asks for; it only appears in the listener's signature.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
