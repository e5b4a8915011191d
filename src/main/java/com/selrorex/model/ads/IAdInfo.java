package com.selrorex.model.ads;

/**
 * What observers are told about an ad.
 */
public interface IAdInfo {
}
