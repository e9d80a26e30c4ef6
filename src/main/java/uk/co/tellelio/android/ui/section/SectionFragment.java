/*
 * Headline list for one section, holding its id, name and editorial-order flag for the base
 * headlines fragment. init packs these from a ParseSubSection into the arguments.
 * onActivityCreated reads them from saved state when present, otherwise from the arguments, and
 * only then calls super. refresh shows progress, saves the scroll position and fetches the section
 * again.
 */
package uk.co.tellelio.android.ui.section;

import android.os.Bundle;

import uk.co.tellelio.android.R;
import uk.co.tellelio.android.parse.model.ParseSubSection;
import uk.co.tellelio.android.ui.BaseHeadlinesFragment;

public class SectionFragment extends BaseHeadlinesFragment {

    /**
     * Key shared by the arguments and the saved state bundle.
     */
    private final static String      SECTION_USE_EDITORIAL_ORDER = "SECTION_USE_EDITORIAL_ORDER";

	private String                    sectionId;

    private String                    sectionName;

    private boolean				     useEditorialOrder;

    public static SectionFragment init( ParseSubSection parseSubSection ) {
    	SectionFragment sectionFragment = new SectionFragment();

        Bundle args = new Bundle();
        args.putString( "SECTION_ID", parseSubSection.getTmgId() );
        args.putString( "SECTION_NAME", parseSubSection.getName() );
        args.putBoolean( SECTION_USE_EDITORIAL_ORDER, parseSubSection.isUseEditorialOrder() );

        sectionFragment.setArguments( args );

        return sectionFragment;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {

        // Saved state wins over the arguments, since setSectionName may have changed the name
        // after creation.
        if ( savedInstanceState!=null ) {
            sectionId = savedInstanceState.getString( "SECTION_ID" );
            sectionName = savedInstanceState.getString( "SECTION_NAME" );
            useEditorialOrder = savedInstanceState.getBoolean( SECTION_USE_EDITORIAL_ORDER );
        }else{
        	Bundle arguments=getArguments();
        	// With no arguments, id and name stay null and the flag stays false.
        	if(arguments!=null){
        		sectionId = arguments.getString( "SECTION_ID" );
                sectionName = arguments.getString( "SECTION_NAME" );
                useEditorialOrder = arguments.getBoolean( SECTION_USE_EDITORIAL_ORDER );
        	}
        }
        // The fields are set before super, so any getter the base class calls during it already
        // returns them.
        super.onActivityCreated( savedInstanceState );
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.section_fragment;
    }

    @Override
    public String getSectionId() {
        return sectionId;
    }

	@Override
	protected String getSectionName() {
		return sectionName;
	}

	@Override
	protected void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	@Override
	protected boolean useEditorialOrder() {
		return useEditorialOrder;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered only while resumed; onPause unregisters, keeping the two calls paired.
		getTMGApplication().getBus().register( this );
	}

	@Override
	public void onPause() {
		super.onPause();
		getTMGApplication().getBus().unregister( this );
	}

	@Override
	public void onSaveInstanceState( Bundle outState ) {
		super.onSaveInstanceState( outState );
		outState.putString( "SECTION_ID", sectionId );
        outState.putString( "SECTION_NAME", sectionName );
        outState.putBoolean( SECTION_USE_EDITORIAL_ORDER, useEditorialOrder );
	}

	@Override
    public void refresh( boolean fromUserAction ) {
        showProgress();
        saveScrollPosition();
    	fetchSection( true );
    }
}
