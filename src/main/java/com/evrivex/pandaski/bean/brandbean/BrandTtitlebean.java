/*
 * Holds eighteen separate lists of BrandListBean, one per single-letter field, each reached
 * through its own getter and setter pair. Brandbean wraps one instance in brandList. Nothing is
 * allocated up front, so every list stays null until its setter runs or something else assigns it.
 */
package com.evrivex.pandaski.bean.brandbean;

import java.util.List;

public class BrandTtitlebean {
    /**
     * Only the letters A, B, D, E, F, G, H, I, K, L, N, O, P, R, S, T, U and V have fields. Any
     * other letter has no field or accessor, so supporting one means adding a field plus a get/set
     * pair in the same pattern.
     */
    private List<BrandListBean> A;
    private List<BrandListBean> B;
    private List<BrandListBean> D;
    private List<BrandListBean> E;
    private List<BrandListBean> F;
    private List<BrandListBean> G;
    private List<BrandListBean> H;
    private List<BrandListBean> I;
    private List<BrandListBean> K;
    private List<BrandListBean> L;
    private List<BrandListBean> N;
    private List<BrandListBean> O;
    private List<BrandListBean> P;
    private List<BrandListBean> R;
    private List<BrandListBean> S;
    private List<BrandListBean> T;
    private List<BrandListBean> U;
    private List<BrandListBean> V;

    /**
     * Each getter returns the stored list itself, not a copy, so edits made through the returned
     * list change this bean, and a field that was never set comes back as null.
     */
    public List<BrandListBean> getA() {
        return A;
    }

    /**
     * Each setter keeps the caller's reference as given, including null, so the caller and this
     * bean then share one list.
     */
    public void setA(List<BrandListBean> A) {
        this.A = A;
    }

    public List<BrandListBean> getB() {
        return B;
    }

    public void setB(List<BrandListBean> B) {
        this.B = B;
    }

    public List<BrandListBean> getD() {
        return D;
    }

    public void setD(List<BrandListBean> D) {
        this.D = D;
    }

    public List<BrandListBean> getE() {
        return E;
    }

    public void setE(List<BrandListBean> E) {
        this.E = E;
    }

    public List<BrandListBean> getF() {
        return F;
    }

    public void setF(List<BrandListBean> F) {
        this.F = F;
    }

    public List<BrandListBean> getG() {
        return G;
    }

    public void setG(List<BrandListBean> G) {
        this.G = G;
    }

    public List<BrandListBean> getH() {
        return H;
    }

    public void setH(List<BrandListBean> H) {
        this.H = H;
    }

    public List<BrandListBean> getI() {
        return I;
    }

    public void setI(List<BrandListBean> I) {
        this.I = I;
    }

    public List<BrandListBean> getK() {
        return K;
    }

    public void setK(List<BrandListBean> K) {
        this.K = K;
    }

    public List<BrandListBean> getL() {
        return L;
    }

    public void setL(List<BrandListBean> L) {
        this.L = L;
    }

    public List<BrandListBean> getN() {
        return N;
    }

    public void setN(List<BrandListBean> N) {
        this.N = N;
    }

    public List<BrandListBean> getO() {
        return O;
    }

    public void setO(List<BrandListBean> O) {
        this.O = O;
    }

    public List<BrandListBean> getP() {
        return P;
    }

    public void setP(List<BrandListBean> P) {
        this.P = P;
    }

    public List<BrandListBean> getR() {
        return R;
    }

    public void setR(List<BrandListBean> R) {
        this.R = R;
    }

    public List<BrandListBean> getS() {
        return S;
    }

    public void setS(List<BrandListBean> S) {
        this.S = S;
    }

    public List<BrandListBean> getT() {
        return T;
    }

    public void setT(List<BrandListBean> T) {
        this.T = T;
    }

    public List<BrandListBean> getU() {
        return U;
    }

    public void setU(List<BrandListBean> U) {
        this.U = U;
    }

    public List<BrandListBean> getV() {
        return V;
    }

    public void setV(List<BrandListBean> V) {
        this.V = V;
    }


}
