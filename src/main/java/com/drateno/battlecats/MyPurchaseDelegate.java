/*
 * Builds an HTML shop page from the store's product inventory and applies rewards when a purchase
 * completes. productsReceived loads eight localized HTML fragments and maps each inventory SKU to
 * its slot in MyCatFood's product table through the app's shared index array. It then appends one
 * fragment per product, choosing the variant from the SKU, the payment and publish channels, the
 * saved transactionlist and preference flags, and shows the page in the library browser.
 * purchaseCompleted adds cat food, experience, tickets and items to the app's save fields, records
 * the product or order id in transactionlist, saves, and closes the browser. Both methods share
 * index, transactionlist and the "umengStateSave" preferences with the rest of the app.
 */
package com.drateno.battlecats;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.drateno.library.basic.aBrowserOption;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aStringBuffer;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.Inventory;
import com.drateno.library.purchase3.Purchase;
import com.drateno.library.purchase3.SkuDetails;
import com.drateno.library.purchase3.aPurchaseDelegate;
import com.drateno.sdk.game.Drateno4GameBasic;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyPurchaseDelegate extends aPurchaseDelegate{
    @Override
    public void productsReceived(Inventory inventory)
    {
        // html[0] opens the page and html[2] closes it; the other entries are row templates filled
        // with aString.format. Each file name joins the localized "lang" value with the index, so
        // for a value L and j 3 the name is nekokan_buy_L3.html.
        String[] html = new String[8];
        aStringBuffer buf = new aStringBuffer();
        aUtilityBase.getInstance().hideIndicatorView();
        for (int j = 0; j < html.length; j++) {
            aResourceTextFileStream2 fs = new aResourceTextFileStream2();
            fs.openRead(aString.format("nekokan_buy_%s%d.html", aUtilityBase.localize("lang"), j));
            html[j] = fs.readToEnd();
            fs.close();
        }
        buf.append(html[0]);

        // Every slot is reset to -1 so products missing from this inventory stay marked as absent.
        for(int i=0;i<AppAccessor.getApp().index.length;i++)
        AppAccessor.getApp().index[i] = -1;
        // For each SKU, the first product slot m whose id matches stores that SKU's position in
        // skus; an SKU that matches no product id is ignored.
        String[] skus = inventory.getSkus();
        for (int i = 0; i < skus.length; i++){
            for(int m=0; m<MyCatFood.productInfo.length; m++){
                if(aString.isEqual(skus[i], MyCatFood.nekokan_product_id[m])){
                    AppAccessor.getApp().index[m] = i;
                    break;
                }
            } 
        }
        // The first product's price is read only when it is listed and its price text starts with
        // the yen sign. All non-digits are stripped, so "￥1,200" becomes 1200, and an empty or
        // over-long digit string makes parseInt throw. While the price stays 0, each listed
        // product's price string is cleared below.
        int nekokan1_price=0;
        if(AppAccessor.getApp().index[0]!=-1){
            SkuDetails d1;
            d1 = inventory.getSkuDetails(skus[AppAccessor.getApp().index[0]]);
            if(d1 != null){
                if(d1.getPrice().startsWith("￥")){
                    if(AppAccessor.getApp().index[0]==-1){
                        nekokan1_price=0;
                    }
                    else{
                        String s1=d1.getPrice().replaceAll("[^0-9]", "");
                        nekokan1_price = Integer.parseInt(s1);
                    }
                }
            }
        }

        // i is used both as a slot in index and as the productInfo row for the template arguments,
        // while index[i] gives the position in skus whose details are read, so index needs at
        // least as many entries as skus.
        for (int i = 0; i < skus.length; i++){
            if(AppAccessor.getApp().index[i]>=0){
                SkuDetails d;
                d = inventory.getSkuDetails(skus[AppAccessor.getApp().index[i]]);
                if(nekokan1_price==0){
                    AppAccessor.getApp().nekokan_price_str[i]=null;
                }
                String nekokan_skuId = d.getSku();
                Context context = aGlobal.getInstance().getContext();
                int MODE_PRIVATE = aGlobal.getInstance().getContext().MODE_PRIVATE;
                SharedPreferences mySharedPreferences = context.getSharedPreferences("umengStateSave", MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                // The two channel names decide below whether product 2 is hidden.
                String mChannel = Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext());
                String typeChannel = Drateno4GameBasic.getInstance().getPayChannelName(aGlobal.getInstance().getContext());
                // Products 3 and 11 are listed only while m_iItemShopFlagSave is non-zero; every
                // other SKU passes this check.
                if(AppAccessor.getApp().m_iItemShopFlagSave != 0
                        || !(nekokan_skuId.equals(MyCatFood.nekokan_product_id[3]) || nekokan_skuId.equals(MyCatFood.nekokan_product_id[11])))
                {
                    // Product 2 is skipped entirely when the pay channel is "telecom" or the
                    // publish channel is "telecom3"; the constant is on the left for mChannel, so
                    // a null publish channel name does not throw here.
                    if( nekokan_skuId.equals(MyCatFood.nekokan_product_id[2])
                            && (typeChannel.equals("telecom")
                            || "telecom3".equals(mChannel))){
                        continue;
                    }
                    else if(nekokan_skuId.equals(MyCatFood.nekokan_product_id[4])
                            || nekokan_skuId.equals(MyCatFood.nekokan_product_id[8]))
                    {
                        // Products 4 and 8 use html[6] once their SKU is in transactionlist and
                        // html[3] before that; both take six arguments, with productInfo column 0
                        // passed twice and column 4 left out.
                        if( AppAccessor.getApp().transactionlist.contains(nekokan_skuId)){
                            buf.append(aString.format(html[6], MyCatFood.productInfo[i][0], MyCatFood.productInfo[i][1], MyCatFood.productInfo[i][2], MyCatFood.productInfo[i][3],MyCatFood.productInfo[i][0], MyCatFood.productInfo[i][5]));
                        }
                        else{
                            buf.append(aString.format(html[3], MyCatFood.productInfo[i][0], MyCatFood.productInfo[i][1], MyCatFood.productInfo[i][2], MyCatFood.productInfo[i][3], MyCatFood.productInfo[i][0], MyCatFood.productInfo[i][5]));
                        }
                    }
                    else if(nekokan_skuId.equals(MyCatFood.nekokan_product_id[2])
                            || nekokan_skuId.equals(MyCatFood.nekokan_product_id[3]))
                    {
                        // Products 2 and 3 get an html[1] row only until their SKU appears in
                        // transactionlist; after that they are not listed.
                        if( !AppAccessor.getApp().transactionlist.contains(nekokan_skuId)){
                            buf.append(aString.format(html[1], MyCatFood.productInfo[i][0], MyCatFood.productInfo[i][1], MyCatFood.productInfo[i][2], MyCatFood.productInfo[i][3], MyCatFood.productInfo[i][4],MyCatFood.productInfo[i][0], MyCatFood.productInfo[i][5]));
                        }
                    }
                    else if(nekokan_skuId.equals(MyCatFood.nekokan_product_id[11]))
                    {
                        // Product 11 always uses html[5], the same template the generic branch
                        // uses for products already bought.
                        buf.append(aString.format(html[5], MyCatFood.productInfo[i][0], MyCatFood.productInfo[i][1], MyCatFood.productInfo[i][2], MyCatFood.productInfo[i][3], MyCatFood.productInfo[i][4], MyCatFood.productInfo[i][0], MyCatFood.productInfo[i][5]));

                    }
                    else if(nekokan_skuId.equals(MyCatFood.nekokan_product_id[0]))
                    {
                        // Products 0 and 1 share html[7] and differ only in the image: the
                        // "buy_18" or "buy_30" flag, set to 1 by purchaseCompleted, picks the
                        // image ending in 1, otherwise the one ending in 2.
                        if(mySharedPreferences.getInt("buy_18", 0) == 1){
                            buf.append(aString.format(html[7], MyCatFood.productInfo[i][0],MyCatFood.productInfo[i][0],"blue1.png"));
                        }
                        else{
                            buf.append(aString.format(html[7], MyCatFood.productInfo[i][0],MyCatFood.productInfo[i][0],"blue2.png"));
                        }
                    }
                    else if(nekokan_skuId.equals(MyCatFood.nekokan_product_id[1]))
                    {
                        if(mySharedPreferences.getInt("buy_30",0) == 1){
                            buf.append(aString.format(html[7], MyCatFood.productInfo[i][0],MyCatFood.productInfo[i][0],"red1.png"));
                        }
                        else{
                            buf.append(aString.format(html[7], MyCatFood.productInfo[i][0],MyCatFood.productInfo[i][0],"red2.png"));
                        }
                    }
                    else
                    {
                        // Any other product switches from html[4] to html[5] once its SKU is in
                        // transactionlist; both templates take seven arguments, with column 0
                        // passed twice.
                        if( AppAccessor.getApp().transactionlist.contains(nekokan_skuId)){
                            buf.append(aString.format(html[5], MyCatFood.productInfo[i][0], MyCatFood.productInfo[i][1], MyCatFood.productInfo[i][2], MyCatFood.productInfo[i][3], MyCatFood.productInfo[i][4], MyCatFood.productInfo[i][0], MyCatFood.productInfo[i][5]));
                        }
                        else{
                            buf.append(aString.format(html[4], MyCatFood.productInfo[i][0], MyCatFood.productInfo[i][1], MyCatFood.productInfo[i][2], MyCatFood.productInfo[i][3], MyCatFood.productInfo[i][4], MyCatFood.productInfo[i][0], MyCatFood.productInfo[i][5]));
                        }
                        editor.commit();
                    }
                }
            }
        }
        // The closing fragment is appended after all rows, then the browser is given button 1 and
        // the bar background before the HTML is shown.
        buf.append(html[2]);

        aBrowserOption option = new aBrowserOption();
        option.addButton(1, 0, "button_iphone4.png");
        option.setBackgroundImage("bar_iphone4.png");
        aUtilityBase.getInstance().showHtml(buf.toString(), option);
    }

    /**
     * Removes from html each span from a "<div" to a "</div>" on a line that contains
     * id='deletId', then logs the result. Because the pattern is greedy and '.' stops at line
     * ends, one line holding several divs is cleared from its first "<div" to its last "</div>".
     * Characters with regex meaning in deletId act as pattern syntax.
     */
    void deletePurchaseItem(String deletId,String html)
    {
        String pattern="<div.*id='"+deletId+"'.*</div>";
        Pattern pt=null;
        pt=Pattern.compile("<div.*id='"+deletId+"'.*</div>"); //get "<div" ~ "</div>" group
        Matcher mc=pt.matcher(html);
        html=mc.replaceAll("");
        Log.e("result",html);
    }

    @Override
    public void productsReceiveFailed()
    {
        // On a failed inventory request the indicator is hidden and the localized "nekokan_err"
        // alert is shown instead of the shop page.
        aUtilityBase.getInstance().hideIndicatorView();
        aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("nekokan_err"));
    }

    /**
     * synchronized so two completion callbacks on the same delegate cannot interleave their
     * updates to the save fields and transactionlist.
     */
    @Override
    public synchronized void purchaseCompleted(String productId, Purchase purchase)
    {
        // Finds each slot i whose product id equals productId. With a null purchase the reward is
        // chosen by product id, and a repeat buy, detected by the id already in transactionlist,
        // gives half of a first buy: product 5 gives 44 cat food, then 22. With a purchase,
        // productInfo column 5 is credited once per order id.
        for(int i=0; i<MyCatFood.productInfo.length; i++){
            if (aString.isEqual(productId, MyCatFood.nekokan_product_id[i])){
                if(purchase == null)
                {
                    // These totals are applied after the branches, capped at 999999 cat food and
                    // 99999999 experience.
                    int add_basic_catfood = 0;
                    int add_basic_exp = 0;
                    Context context=aGlobal.getInstance().getContext();
                    int MODE_PRIVATE= aGlobal.getInstance().getContext().MODE_PRIVATE;
                    SharedPreferences mySharedPreferences= context.getSharedPreferences("umengStateSave", MODE_PRIVATE);
                    SharedPreferences.Editor editor = mySharedPreferences.edit();
                    if(productId.equals(MyCatFood.nekokan_product_id[2])){
                        add_basic_catfood = 40;
                    }
                    else if(productId.equals(MyCatFood.nekokan_product_id[4])){
                        if(AppAccessor.getApp().transactionlist.contains(productId)){
                            add_basic_catfood  = 10;
                        }
                        else{
                            add_basic_catfood  = 20;
                        }
                    }
                    else if(productId.equals(MyCatFood.nekokan_product_id[5])){
                        if(AppAccessor.getApp().transactionlist.contains(productId)){
                            add_basic_catfood  = 22;
                        }
                        else{
                            add_basic_catfood  = 44;
                        }
                    }

                    else if(productId.equals(MyCatFood.nekokan_product_id[6])){
                        if(AppAccessor.getApp().transactionlist.contains(productId)){
                            add_basic_catfood  = 48;
                        }
                        else{
                            add_basic_catfood  = 96;
                        }
                    }
                    else if(productId.equals(MyCatFood.nekokan_product_id[7])){
                        if(AppAccessor.getApp().transactionlist.contains(productId)){
                            add_basic_catfood  = 78;
                        }
                        else{
                            add_basic_catfood  = 156;
                        }
                    }
                    else if(productId.equals(MyCatFood.nekokan_product_id[0])){
                        // Products 0 and 1 are bundles: they raise m_iStageCourseSave[0] to at
                        // least 8, change m_iFirstTreasureSave from 0 to 1, add a soldier, tickets
                        // and items, and store buy_18 or buy_30 so the shop page shows the bought
                        // image.
                        if(AppAccessor.getApp().m_iStageCourseSave[0] < 8)
                        {
                            AppAccessor.getApp().m_iStageCourseSave[0] = 8 ;
                        }
                        if(AppAccessor.getApp().m_iFirstTreasureSave == 0)
                        {
                            AppAccessor.getApp().m_iFirstTreasureSave = 1;
                        }
                        AppAccessor.getApp().addSoldier(122);
                        add_basic_catfood = 123;
                        add_basic_exp = 34500;
                        // Tickets are added and then clamped, so 9997 plus 5 becomes 9999.
                        AppAccessor.getApp().m_iTicketNSave.add(5);
                        if(AppAccessor.getApp().m_iTicketNSave.get()>=9999)
                        {
                            AppAccessor.getApp().m_iTicketNSave.set(9999) ;
                        }
                        AppAccessor.getApp().m_iTicketRSave.add(5);
                        if(AppAccessor.getApp().m_iTicketRSave.get()>=9999)
                        {
                            AppAccessor.getApp().m_iTicketRSave.set(9999);
                        }
                        // Each of the six item counters gains 3 and is capped at 9999.
                        for(int j=0;j<6;j++)
                        {
                            AppAccessor.getApp().m_iItemValueSave[j] += 3 ;
                            if( AppAccessor.getApp().m_iItemValueSave[j]  >= 9999)
                            {
                                AppAccessor.getApp().m_iItemValueSave[j]  = 9999 ;
                            }
                        }
                        // commit writes the flag synchronously, so the next productsReceived reads
                        // 1 for "buy_18".
                        editor.putInt("buy_18", 1);
                        editor.commit();
                    }
                    else if(productId.equals(MyCatFood.nekokan_product_id[1])){
                        if(AppAccessor.getApp().m_iStageCourseSave[0] < 8)
                        {
                            AppAccessor.getApp().m_iStageCourseSave[0] = 8 ;
                        }
                        if(AppAccessor.getApp().m_iFirstTreasureSave == 0)
                        {
                            AppAccessor.getApp().m_iFirstTreasureSave = 1;
                        }
                        AppAccessor.getApp().addSoldier(76);
                        add_basic_catfood = 345;
                        add_basic_exp = 66666;
                        // Product 1 grants twice as many tickets as product 0, 10 of each, and 10
                        // of each item, with the same 9999 caps.
                        AppAccessor.getApp().m_iTicketNSave.add(10);
                        if(AppAccessor.getApp().m_iTicketNSave.get()>=9999)
                        {
                            AppAccessor.getApp().m_iTicketNSave.set(9999) ;
                        }
                        AppAccessor.getApp().m_iTicketRSave.add(10);
                        if(AppAccessor.getApp().m_iTicketRSave.get()>=9999)
                        {
                            AppAccessor.getApp().m_iTicketRSave.set(9999);
                        }
                        for(int j=0;j<6;j++)
                        {
                            AppAccessor.getApp().m_iItemValueSave[j] += 10 ;
                            if( AppAccessor.getApp().m_iItemValueSave[j]  >= 9999)
                            {
                                AppAccessor.getApp().m_iItemValueSave[j]  = 9999 ;
                            }
                        }
                        editor.putInt("buy_30", 1);
                        editor.commit();
                    }
                    else if(productId.equals(MyCatFood.nekokan_product_id[8])){
                        // Products 8 to 10 give experience only, halved on a repeat buy in the
                        // same way as cat food.
                        if(AppAccessor.getApp().transactionlist.contains(productId)){
                            add_basic_exp  = 10000;
                        }
                        else{
                            add_basic_exp  = 20000;
                        }
                    }
                    else if(productId.equals(MyCatFood.nekokan_product_id[9])){
                        if(AppAccessor.getApp().transactionlist.contains(productId)){
                            add_basic_exp  = 34500;
                        }
                        else{
                            add_basic_exp  = 69000;
                        }
                    }
                    else if(productId.equals(MyCatFood.nekokan_product_id[10])){
                        if(AppAccessor.getApp().transactionlist.contains(productId)){
                            add_basic_exp  = 126000;
                        }
                        else{
                            add_basic_exp  = 252000;
                        }
                    }
                    else if(productId.equals(MyCatFood.nekokan_product_id[11])||productId.equals(MyCatFood.nekokan_product_id[3])) {
                        // Products 3 and 11 add MyApplication_init.m_iCatFoodIValue to each of the
                        // six items, capped at 9999, only while m_iItemShopSelect[2] is below
                        // m_iBreakUp[0]; otherwise only the id is recorded.
                        if(AppAccessor.getApp().m_iItemShopSelect[2] < AppAccessor.getApp().m_iBreakUp[0]) {
                            for(int j=0;j<6;j++)
                            {
                                AppAccessor.getApp().m_iItemValueSave[j] += MyApplication_init.m_iCatFoodIValue[j] ;
                                if( AppAccessor.getApp().m_iItemValueSave[j]  >= 9999)
                                {
                                    AppAccessor.getApp().m_iItemValueSave[j]  = 9999 ;
                                }
                            }
                        }
                    }
                    // A zero total skips the add; 999990 cat food plus 40 from product 2 is
                    // clamped to 999999.
                    if(add_basic_catfood!=0)
                    {
                        AppAccessor.getApp().m_iCatFoodSave.add(add_basic_catfood);
                        if(AppAccessor.getApp().m_iCatFoodSave.get()  >= 999999) {
                            AppAccessor.getApp().m_iCatFoodSave.set(999999);
                        }
                    }
                    if(add_basic_exp!=0)
                    {
                        AppAccessor.getApp().m_iExperiencePointSave.add(add_basic_exp);
                        if(AppAccessor.getApp().m_iExperiencePointSave.get()  >= 99999999) {
                            AppAccessor.getApp().m_iExperiencePointSave.set(99999999);
                        }
                    }
                    // The product id is recorded once, so later shop pages and purchases treat
                    // this product as a repeat buy.
                    AppAccessor.getApp().my_scene = 0;
                    if( !AppAccessor.getApp().transactionlist.contains(productId)){
                        AppAccessor.getApp().transactionlist.add(productId);
                    }
                    // save runs before the browser closes, so the granted values are stored first.
                    AppAccessor.getApp().save();
                    aUtilityBase.getInstance().browserClose();
                }
                else
                {
                    // Here the order id is the duplicate key: a callback repeated for an order
                    // already in transactionlist grants nothing. Column 5 of productInfo must hold
                    // a decimal integer, or parseInt throws.
                    if( !AppAccessor.getApp().transactionlist.contains(purchase.getOrderId())){
                        AppAccessor.getApp().m_iCatFoodSave.add(Integer.parseInt(MyCatFood.productInfo[i][5]));
                        if(AppAccessor.getApp().m_iCatFoodSave.get()  >= 999999) {
                            AppAccessor.getApp().m_iCatFoodSave.set(999999);
                        }
                        // keep only the most recent 50 order ids
                        AppAccessor.getApp().transactionlist.add(purchase.getOrderId());
                        // Entries are dropped from the front of the whole list, so product ids
                        // recorded by the null-purchase path can be trimmed as well.
                        while(AppAccessor.getApp().transactionlist.size() > 50){
                            AppAccessor.getApp().transactionlist.remove(0);
                        }
                        AppAccessor.getApp().save();
                        AppAccessor.getApp().my_scene = 0;
                        aUtilityBase.getInstance().browserClose();
                    }
                }
            }
        }
    }

    /**
     * Failure and cancellation leave every save field unchanged, and nothing here closes the
     * browser.
     */
    @Override
    public void purchaseFailed()
    {
    }

    @Override
    public void purchaseCancelled()
    {
    }
}
